/*
 * Both helpers hand a class_2561 message to a player, differing only in the call used and the
 * boolean flag passed.
 */
package dev.jalrevan;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class PortMessages {
    public static void system(class_1657 player, class_2561 message) {
        // class_3222 players go through method_64398; any other player falls back to method_7353
        // with false.
        if (player instanceof class_3222 server) {
            server.method_64398(message);
        } else {
            player.method_7353(message, false);
        }
    }

    public static void overlay(class_1657 player, class_2561 message) {
        // Same call as the fallback in system, but with the flag set to true.
        player.method_7353(message, true);
    }
}

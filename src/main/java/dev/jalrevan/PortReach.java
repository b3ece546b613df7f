/*
 * Decides whether a player can reach an entity or a block, measuring from the eye position and
 * comparing squared distances so no square root is needed.
 */
package dev.jalrevan;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;

/** Reach checks from the player's eye to an entity's bounding box or a block's centre. */
public final class PortReach {
	public static boolean entity(class_1657 player, class_1297 entity) {
		class_243 eye = player.method_33571();
		class_238 box = entity.method_5829();
		// Clamping each eye coordinate into the box's range gives the box's nearest point; for
		// example, eye x 5 against box x 1 to 3 gives 3, and an eye inside the box gives distance
		// zero.
		double nearestX = Math.max(box.field_1323, Math.min(box.field_1320, eye.field_1352));
		double nearestY = Math.max(box.field_1322, Math.min(box.field_1325, eye.field_1351));
		double nearestZ = Math.max(box.field_1321, Math.min(box.field_1324, eye.field_1350));
		// When the abilities flag is set, the limit widens from 3 to 6 blocks.
		double reach = player.method_31549().field_7477 ? 6.0 : 3.0;
		return eye.method_1028(nearestX, nearestY, nearestZ) <= reach * reach;
	}

	public static boolean block(class_1657 player, class_2338 pos) {
		// Blocks use 4.5, or 5 with the flag set, measured to the block's centre rather than its
		// nearest face.
		double reach = player.method_31549().field_7477 ? 5.0 : 4.5;
		return player.method_33571().method_1025(class_243.method_24953(pos)) <= reach * reach;
	}
}

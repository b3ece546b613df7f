// Stand-in for Minecraft's com.mojang.authlib.GameProfile: only what the mod uses.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
    public UUID getId() { return id; }
    public String getName() { return name; }
}

// Stand-in for Minecraft's Transparency.
package com.mojang.blaze3d.platform;
public enum Transparency { NONE, TRANSPARENT, TRANSLUCENT }

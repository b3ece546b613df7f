// Stand-in for DataFixerUpper's com.mojang.datafixers.util.Unit: only what the mod uses.
package com.mojang.datafixers.util;

public enum Unit { INSTANCE }

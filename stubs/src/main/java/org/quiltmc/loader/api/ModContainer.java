// Stand-in for Quilt Loader's org.quiltmc.loader.api.ModContainer: the mod handed to its entrypoints.
package org.quiltmc.loader.api;

public interface ModContainer {}

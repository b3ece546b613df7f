// Stand-in for Quilt's org.quiltmc.qsl.base.api.entrypoint.client.ClientModInitializer: the "client_init" entrypoint.
package org.quiltmc.qsl.base.api.entrypoint.client;

import org.quiltmc.loader.api.ModContainer;

public interface ClientModInitializer { void onInitializeClient(ModContainer mod); }

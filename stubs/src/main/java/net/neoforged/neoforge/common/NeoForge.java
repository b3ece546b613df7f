// Stand-in for NeoForge's net.neoforged.neoforge.common.NeoForge: the game event bus, a real bus that posts once the mod loader starts it.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    static { System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory"); }
    public static final IEventBus EVENT_BUS = BusBuilder.builder().startShutdown().build();
}

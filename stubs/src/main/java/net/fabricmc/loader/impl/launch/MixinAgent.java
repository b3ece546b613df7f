// Stand-in for Fabric Loader's launcher: a Java agent that boots the real Mixin library and applies the mod's mixins.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.ClassInfo;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    /** Names of the mixin classes that the configs list for this side. */
    public static final List<String> CONFIGURED = new ArrayList<>();
    /** "server" or "client". */
    public static String side = "server";
    /** The loader metadata whose mixin configs were added. */
    public static String metadata = "fabric.mod.json";
    private static IMixinTransformer transformer;
    private static final ThreadLocal<Boolean> BUSY = ThreadLocal.withInitial(() -> false);

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        if (args != null && !args.isBlank()) {
            String[] parts = args.split(",");
            side = parts[0];
            if (parts.length > 1) metadata = parts[1];
        }
        System.setProperty("mixin.service", StandInMixinService.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(side.equals("client") ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        transformer = StandInMixinService.factory.createTransformer();
        MixinExtrasBootstrap.init();
        for (String config : ModMetadata.read(metadata).mixinConfigs()) {
            Mixins.addConfiguration(config);
            CONFIGURED.addAll(ModMetadata.mixinClasses(config, side));
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        // Classes are patched by a Java agent hook for any loader but the bootstrap one, whereas
        // Fabric Loader applies mixins inside its own Knot class loader.
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                return loader == null || internalName == null || redefined != null || skipped(internalName) ? null : apply(internalName.replace('/', '.'), bytes);
            }
        });
    }

    /** The configured mixins that have been applied to their loaded targets. */
    public static List<String> applied() {
        return CONFIGURED.stream().filter(mixin -> {
            ClassInfo info = ClassInfo.fromCache(mixin);
            return info != null && !info.getAppliedMixins().isEmpty();
        }).toList();
    }

    private static boolean skipped(String name) {
        for (String prefix : List.of("java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "com/llamalad7/", "org/objectweb/",
                "com/google/", "org/junit/", "org/apache/", "net/fabricmc/loader/impl/launch/"))
            if (name.startsWith(prefix)) return true;
        return false;
    }

    private static byte[] apply(String name, byte[] bytes) {
        if (BUSY.get()) return null;
        BUSY.set(true);
        try {
            byte[] result = transformer.transformClassBytes(name, name, bytes);
            return result == bytes ? null : result;
        } catch (Throwable failure) {
            // A mixin that cannot apply fails the run instead of leaving the class unpatched.
            System.err.println("Mixin failed on " + name + ": " + failure);
            failure.printStackTrace();
            Runtime.getRuntime().halt(1);
            return null;
        } finally {
            BUSY.set(false);
        }
    }
}

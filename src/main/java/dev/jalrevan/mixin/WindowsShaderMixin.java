/*
 * Hooks the start of compileToSpv. @Pseudo and require = 0 let loading continue when that class or
 * method is absent.
 */
package dev.jalrevan.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(
   targets = {"com.mojang.renderpearl.frontend.shaders.GlslCompiler"}
)
public abstract class WindowsShaderMixin {
   @Unique
   private static final ThreadLocal<Boolean> CQ_READY = ThreadLocal.withInitial(() -> false);
   @Unique
   private static volatile long cq$sink;

   // On Windows, runs a deep recursion once per thread before the first shader compile on that thread.
   @Inject(
      method = {"compileToSpv"},
      at = {@At("HEAD")},
      require = 0
   )
   private void cq$prepare(CallbackInfoReturnable<?> cir) {
      if (System.getProperty("os.name", "").startsWith("Windows") && !CQ_READY.get()) {
         // Storing the result in a volatile field keeps the recursion from being discarded as
         // unused work.
         cq$sink = cq$touch(4_096, 1L);
         CQ_READY.set(true);
      }
   }

   @Unique
   private static long cq$touch(int depth, long value) {
      // For example, cq$touch(1, 1) gets a=2, b=0, c=10 and d=12, recurses with 24, and returns
      // 24^2^0^10^12 = 28.
      if (depth == 0) {
         return value;
      } else {
         long a = value + depth;
         long b = value ^ depth;
         long c = value * 3L + 7L;
         long d = value + 11L;
         return cq$touch(depth - 1, a + b + c + d) ^ a ^ b ^ c ^ d;
      }
   }
}

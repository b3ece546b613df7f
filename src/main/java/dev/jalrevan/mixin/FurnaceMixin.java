package dev.jalrevan.mixin;

import dev.jalrevan.JalreVan;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Smelting a glass shard into amorphous impurity usually just consumes the
 *  input; only one burn in a thousand goes through to vanilla. */
@Mixin(AbstractFurnaceBlockEntity.class)
public abstract class FurnaceMixin {
    @Inject(method = "burn", at = @At("HEAD"), cancellable = true)
    private static void cq$impurity(NonNullList<ItemStack> items, ItemStack input, ItemStack result,
                                    CallbackInfo ci) {
        // nextInt(1000) is 0 about once per 1000 burns; only then does vanilla burn run. Otherwise
        // one shard is consumed and the result is never produced.
        if (JalreVan.is(input, "glass_shard")
                && JalreVan.is(result, "amorphous_impurity")
                && ThreadLocalRandom.current().nextInt(1000) != 0) {
            input.shrink(1);
            ci.cancel();
        }
    }
}

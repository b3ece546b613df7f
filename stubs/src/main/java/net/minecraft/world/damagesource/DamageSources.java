// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources: only what the mod uses.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;

public class DamageSources {
    private final DamageSource generic = new DamageSource(DamageTypes.GENERIC);
    private final DamageSource genericKill = new DamageSource(DamageTypes.GENERIC_KILL);
    private final DamageSource starve = new DamageSource(DamageTypes.STARVE);

    public DamageSources() {}
    /**
     * Ignores the registry access, which Minecraft uses to resolve each damage type's holder.
     */
    public DamageSources(RegistryAccess access) {}
    public DamageSource source(net.minecraft.resources.ResourceKey<DamageType> key) { return new DamageSource(key); }
    public DamageSource source(net.minecraft.resources.ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(key, direct, causing); }
    public DamageSource generic() { return generic; }
    public DamageSource starve() { return starve; }
}

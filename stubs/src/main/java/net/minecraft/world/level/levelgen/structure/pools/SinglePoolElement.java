// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement: only what the mod uses.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Either;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class SinglePoolElement extends StructurePoolElement {
    protected final Either<Identifier, StructureTemplate> template;

    public SinglePoolElement(Either<Identifier, StructureTemplate> template) { this.template = template; }

    public Identifier getTemplateLocation() { return template.left().orElse(null); }

    @Override
    public boolean place(StructureTemplateManager manager, WorldGenLevel level, BlockPos pos, Rotation rotation, BoundingBox box) {
        // An unknown id makes place return false here, while Minecraft's element fetches templates
        // with getOrCreate.
        StructureTemplate t = template.map(id -> manager.get(id).orElse(null), x -> x);
        return t != null && t.placeInWorld(level, pos, new StructurePlaceSettings().setRotation(rotation).setBoundingBox(box));
    }
}

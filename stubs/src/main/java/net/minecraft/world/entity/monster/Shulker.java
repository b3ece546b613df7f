// Stand-in for Minecraft's net.minecraft.world.entity.monster.Shulker: only what the mod uses.
package net.minecraft.world.entity.monster;

import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.golem.AbstractGolem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class Shulker extends AbstractGolem implements Enemy {
    protected static final EntityDataAccessor<Direction> DATA_ATTACH_FACE_ID = SynchedEntityData.defineId(Shulker.class, EntityDataSerializers.DIRECTION);
    protected static final EntityDataAccessor<Byte> DATA_PEEK_ID = SynchedEntityData.defineId(Shulker.class, EntityDataSerializers.BYTE);
    protected static final EntityDataAccessor<Byte> DATA_COLOR_ID = SynchedEntityData.defineId(Shulker.class, EntityDataSerializers.BYTE);
    private static final byte NO_COLOR = 16;

    public Shulker(EntityType<? extends Shulker> type, Level level) { super(type, level); }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_ATTACH_FACE_ID, Direction.DOWN);
        builder.define(DATA_PEEK_ID, (byte) 0);
        builder.define(DATA_COLOR_ID, NO_COLOR);
    }

    @Override
    public void tick() {
        // Only the base tick runs here, whereas Minecraft's shulker also updates its peek amount
        // and checks its attachment each tick.
        super.tick();
    }

    @Override protected double getDefaultGravity() { return 0.0; }
    public Direction getAttachFace() { return entityData.get(DATA_ATTACH_FACE_ID); }
    public void setAttachFace(Direction face) { entityData.set(DATA_ATTACH_FACE_ID, face); }
    public DyeColor getColor() {
        byte b = entityData.get(DATA_COLOR_ID);
        return b == NO_COLOR || b > 15 || b < 0 ? null : DyeColor.byId(b);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putByte("AttachFace", (byte) getAttachFace().get3DDataValue());
        output.putByte("Peek", entityData.get(DATA_PEEK_ID));
        output.putByte("Color", entityData.get(DATA_COLOR_ID));
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        setAttachFace(Direction.from3DDataValue(input.getByteOr("AttachFace", (byte) 0)));
        entityData.set(DATA_PEEK_ID, input.getByteOr("Peek", (byte) 0));
        entityData.set(DATA_COLOR_ID, input.getByteOr("Color", NO_COLOR));
    }
}

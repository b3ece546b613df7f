/*
 * Draws a lead for a leashed boat on the client as two ribbon strips of quads between the boat's
 * attachment point and the holder's lead anchor. The rope sags along a parabola, its shading
 * alternates per segment, and its light is blended from the boat's light to the holder's.
 */
package dev.jalrevan.client;

import dev.jalrevan.PortLeashable;

import net.minecraft.class_1297;
import net.minecraft.class_1690;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_765;
import net.minecraft.class_898;

import org.joml.Matrix4f;

/**
 * Client-side rope geometry for leashed boats. Renders a sagging lead from the boat's attachment point to the
 * holder's lead anchor.
 */
public final class BoatLeashRendering {
	public static void render(class_1690 boat, float tickDelta, class_4587 matrices, class_4597 vertexConsumers) {
		class_1297 holder = ((PortLeashable) boat).getLeashHolder();
		if (holder == null) return;

		// Interpolates between the previous and current positions so the rope follows the boat
		// smoothly between ticks.
		class_243 bodyPos = new class_243(
				class_3532.method_16436(tickDelta, boat.field_6014, boat.method_23317()),
				class_3532.method_16436(tickDelta, boat.field_6036, boat.method_23318()),
				class_3532.method_16436(tickDelta, boat.field_5969, boat.method_23321())
		);
		class_243 driverPivot = boat.method_45321(tickDelta);
		class_243 attachment = bodyPos.method_1019(driverPivot);
		// Vector from the attachment point to the holder; every vertex below is built relative to
		// the attachment.
		class_243 leashStart = holder.method_30951(tickDelta).method_1020(attachment);
		// Skips a zero-length rope and any rope longer than 64 blocks, since 4096 is 64 squared.
		if (leashStart.method_1027() < 0.000001 || leashStart.method_1027() > 4096.0) return;

		class_898 dispatcher = class_310.method_1551().method_1561();
		int startBlockLight = dispatcher.method_3953(boat).method_24088(boat, tickDelta);
		int endBlockLight = dispatcher.method_3953(holder).method_24088(holder, tickDelta);
		class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23587());

		// Half-width offset of 0.0125 at right angles to the rope in the horizontal plane; a
		// vertical rope has no horizontal direction, so it falls back to the x axis.
		float horizontal = (float) Math.sqrt(leashStart.field_1352 * leashStart.field_1352 + leashStart.field_1350 * leashStart.field_1350);
		float perpendicularX = horizontal < 0.0001 ? 0.0125f : (float) (leashStart.field_1350 / horizontal * 0.0125);
		float perpendicularZ = horizontal < 0.0001 ? 0.0f : (float) (-leashStart.field_1352 / horizontal * 0.0125);

		matrices.method_22903();
		matrices.method_22904(driverPivot.field_1352, driverPivot.field_1351, driverPivot.field_1350);
		int segments = 24;
		for (int side = 0; side < 2; side++) {
			for (int index = 0; index <= segments; index++) {
				// The second strip walks the points in reverse, so both strips run the full
				// length.
				int pointIndex = side == 0 ? index : segments - index;
				float alongA = pointIndex / (float) segments;
				float xA = (float) (leashStart.field_1352 * alongA);
				// When the holder is higher, y = dy·t², otherwise y = dy − dy·(1−t)²; both give 0
				// at t = 0 and dy at t = 1. For dy = 2 and t = 0.5 this gives 0.5; for dy = −2 it
				// gives −1.5.
				float yA = (float) (leashStart.field_1351 > 0.0
						? leashStart.field_1351 * alongA * alongA
						: leashStart.field_1351 - leashStart.field_1351 * (1.0f - alongA) * (1.0f - alongA));
				float zA = (float) (leashStart.field_1350 * alongA);
				int packedLight = packLight(alongA, startBlockLight, endBlockLight);
				// Alternating 0.7 and 1.0 shading, offset between the strips, gives the rope its
				// striped look.
				float shade = pointIndex % 2 == side ? 0.7f : 1.0f;
				// Raising a different edge by 0.025 on each strip tilts the two ribbons apart, so
				// the rope looks thick from any angle.
				vertex(buffer, matrices.method_23760().method_23761(), xA - perpendicularX, yA + (side == 0 ? 0.025f : 0.0f), zA - perpendicularZ, shade, packedLight);
				vertex(buffer, matrices.method_23760().method_23761(), xA + perpendicularX, yA + (side == 0 ? 0.0f : 0.025f), zA + perpendicularZ, shade, packedLight);
			}
		}
		matrices.method_22909();
	}

	private static void vertex(class_4588 buffer, Matrix4f matrix, float x, float y, float z, float shade, int packedLight) {
		buffer.method_22918(matrix, x, y, z)
				.method_22915(0.5f * shade, 0.4f * shade, 0.3f * shade, 1.0f)
				.method_22916(packedLight)
				.method_1344();
	}

	/**
	 * Block and sky light are blended separately by the position along the rope, then packed back
	 * into one light value.
	 */
	private static int packLight(float alpha, int startLight, int endLight) {
		int block = Math.round(class_3532.method_16439(alpha, class_765.method_24186(startLight), class_765.method_24186(endLight)));
		int sky = Math.round(class_3532.method_16439(alpha, class_765.method_24187(startLight), class_765.method_24187(endLight)));
		return class_765.method_23687(block, sky);
	}
}

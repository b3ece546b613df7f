/*
 * Builds a 64x64 shell image that takes its shape and shading from the vanilla shell and its color
 * from a 16x16 tile sampled from one frame of a block sprite. compose tints the tile, averages it
 * into one material color and finds the vanilla shell's mean luminance. face then fills each shell
 * region with a blend of material and tile grain, shifted by each vanilla pixel's distance from
 * that mean. Rows 52 to 63 are copied from the vanilla image.
 */
package dev.jalrevan.client;

import com.mojang.blaze3d.platform.NativeImage;

/** Composes a vanilla-shaped 64x64 shulker shell from a sampled block sprite. */
public final class ShulkerShellTexture {
    private ShulkerShellTexture() {}

    public static NativeImage compose(NativeImage source, int frameWidth, int frameHeight,
                                      int frame, int tint, NativeImage vanilla) {
        // Frame size is clamped to the source and to at least 1, and an out-of-grid frame index
        // falls back to frame 0, so sampling stays inside the image.
        frameWidth = Math.max(1, Math.min(source.getWidth(), frameWidth));
        frameHeight = Math.max(1, Math.min(source.getHeight(), frameHeight));
        int framesAcross = Math.max(1, source.getWidth() / frameWidth);
        int framesDown = Math.max(1, source.getHeight() / frameHeight);
        if (frame < 0 || frame >= framesAcross * framesDown) frame = 0;
        NativeImage result = new NativeImage(64, 64, true);
        for (int y = 52; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                result.setPixel(x, y, vanilla.getPixel(x * vanilla.getWidth() / 64, y * vanilla.getHeight() / 64));
            }
        }
        int frameX = (frame % framesAcross) * frameWidth;
        int frameY = (frame / framesAcross) * frameHeight;
        int[] tile = new int[16 * 16];
        int red = 0, green = 0, blue = 0;
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                // Nearest-neighbor sampling: with a 32-pixel frame, tile column 5 reads source
                // column frameX + 10.
                int pixel = source.getPixel(frameX + x * frameWidth / 16,
                        frameY + y * frameHeight / 16);
                // Pixels with alpha under 128 are replaced by the nearest opaque one, so cutout
                // sprites still give a solid tile.
                if ((pixel >>> 24) < 128) {
                    pixel = nearestOpaque(source, frameX, frameY, frameWidth, frameHeight, x, y);
                }
                int colored = multiply(pixel, tint);
                tile[y * 16 + x] = colored;
                red += (colored >>> 16) & 255;
                green += (colored >>> 8) & 255;
                blue += colored & 255;
            }
        }
        // Each channel is the rounded mean of the 256 tile pixels: (sum + 128) / 256.
        int material = 0xff000000
                | (((red + 128) / 256) << 16)
                | (((green + 128) / 256) << 8)
                | ((blue + 128) / 256);
        int shellLight = 0;
        int shellPixels = 0;
        for (int y = 0; y < 52; y++) {
            for (int x = 0; x < 64; x++) {
                int shell = sampleShell(vanilla, x, y);
                if ((shell >>> 24) >= 128) {
                    shellLight += luminance(shell);
                    shellPixels++;
                }
            }
        }
        // With no opaque shell pixel, the neutral level defaults to 128.
        int neutral = shellPixels == 0 ? 128 : (shellLight + shellPixels / 2) / shellPixels;

        face(result, tile, vanilla, material, neutral, 16, 0, 16, 0);
        face(result, tile, vanilla, material, neutral, 32, 0, 16, 0);
        face(result, tile, vanilla, material, neutral, 16, 28, 16, 0);
        face(result, tile, vanilla, material, neutral, 32, 28, 16, 0);
        // Each call fills a 16-wide region at (u, v); the 8-row strips at row 44 pass materialY 8,
        // so they take tile rows 8 to 15.
        for (int side = 0; side < 4; side++) {
            face(result, tile, vanilla, material, neutral, side * 16, 16, 12, 0);
            face(result, tile, vanilla, material, neutral, side * 16, 44, 8, 8);
        }
        return result;
    }

    private static void face(NativeImage target, int[] tile, NativeImage vanilla,
                             int material, int neutral, int u, int v, int height, int materialY) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < 16; x++) {
                int shell = sampleShell(vanilla, u + x, v + y);
                // Where the vanilla shell is transparent the pixel is cleared to 0, so the outline
                // matches the vanilla one.
                if ((shell >>> 24) < 128) {
                    target.setPixel(u + x, v + y, 0);
                    continue;
                }
                int grain = tile[((materialY + y) & 15) * 16 + x];
                int color = 0xff000000
                        | (blend(material, grain, 16) << 16)
                        | (blend(material, grain, 8) << 8)
                        | blend(material, grain, 0);
                // A shell pixel of luminance 150 against neutral 128 adds 22 to each channel,
                // clamped to 0..255.
                target.setPixel(u + x, v + y, shade(color, luminance(shell) - neutral));
            }
        }
    }

    /**
     * Maps 64-grid coordinates onto the vanilla image, so a 128-pixel-wide shell is read at x*2.
     */
    private static int sampleShell(NativeImage shell, int x, int y) {
        return shell.getPixel(x * shell.getWidth() / 64, y * shell.getHeight() / 64);
    }

    /**
     * Weighs material 11 to grain 9 with rounding: material 200 and grain 100 give (2200 + 900 +
     * 10) / 20 = 155.
     */
    private static int blend(int material, int grain, int shift) {
        int materialWeight = 11;
        int grainWeight = 9;
        int total = materialWeight + grainWeight;
        return (((material >>> shift) & 255) * materialWeight
                + ((grain >>> shift) & 255) * grainWeight
                + total / 2) / total;
    }

    /**
     * The weights sum to 256, so white maps to 255.
     */
    private static int luminance(int color) {
        return (((color >>> 16) & 255) * 54
                + ((color >>> 8) & 255) * 183
                + (color & 255) * 19
                + 128) / 256;
    }

    /**
     * Walks square rings of radius 1 to 16 around (x, y) in tile space, skipping interior points
     * and wrapping at the tile edges. It returns a fixed opaque color if no ring holds an opaque
     * pixel.
     */
    private static int nearestOpaque(NativeImage source, int ox, int oy, int w, int h, int x, int y) {
        for (int radius = 1; radius <= 16; radius++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dx = -radius; dx <= radius; dx++) {
                    if (Math.abs(dx) != radius && Math.abs(dy) != radius) continue;
                    int sx = Math.floorMod(x + dx, 16);
                    int sy = Math.floorMod(y + dy, 16);
                    int pixel = source.getPixel(ox + sx * w / 16, oy + sy * h / 16);
                    if ((pixel >>> 24) >= 128) return pixel;
                }
            }
        }
        return 0xff807878;
    }

    /**
     * Alpha is forced opaque, and each channel is scaled by tint/255.
     */
    private static int multiply(int color, int tint) {
        return 0xff000000
                | ((((color >>> 16) & 255) * ((tint >>> 16) & 255) / 255) << 16)
                | ((((color >>> 8) & 255) * ((tint >>> 8) & 255) / 255) << 8)
                | ((color & 255) * (tint & 255) / 255);
    }

    private static int shade(int color, int delta) {
        return 0xff000000
                | (clamp(((color >>> 16) & 255) + delta) << 16)
                | (clamp(((color >>> 8) & 255) + delta) << 8)
                | clamp((color & 255) + delta);
    }

    private static int clamp(int value) { return Math.max(0, Math.min(255, value)); }
}

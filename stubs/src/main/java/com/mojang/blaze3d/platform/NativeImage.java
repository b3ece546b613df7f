// Stand-in for Minecraft's NativeImage.
package com.mojang.blaze3d.platform;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;
public final class NativeImage implements AutoCloseable {
    private final int width, height;
    private int[] pixels;
    public NativeImage(int width, int height, boolean clear) { this.width = width; this.height = height; pixels = new int[width * height]; }
    public static NativeImage read(InputStream input) throws IOException {
        BufferedImage image = ImageIO.read(input);
        if (image == null) throw new IOException("Not a PNG image");
        NativeImage result = new NativeImage(image.getWidth(), image.getHeight(), false);
        for (int y = 0; y < result.height; y++) for (int x = 0; x < result.width; x++) result.setPixel(x, y, image.getRGB(x, y));
        return result;
    }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    /**
     * No bounds check here: an x past the width reads the next row, whereas Minecraft's
     * NativeImage throws.
     */
    public int getPixel(int x, int y) { return pixels[y * width + x]; }
    public void setPixel(int x, int y, int color) { pixels[y * width + x] = color; }
    public boolean isClosed() { return pixels == null; }
    @Override public void close() { pixels = null; }
}

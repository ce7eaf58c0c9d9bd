/*
 * Builds small PNG images in memory without AWT: tile and code give each pixel's colour through a
 * Pixels callback, and encode writes those as 8-bit RGB rows, deflates them into one IDAT chunk
 * and places it between IHDR and IEND.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Small PNG pictures for the images the replacement server holds (seed photos, search results,
 * the shop's QR code). Written by hand so that no AWT is needed.
 */
final class Png {

    interface Pixels {
        /**
         * The 0xRRGGBB colour of pixel (x, y).
         */
        int rgb(int x, int y);
    }

    private Png() {
    }

    /**
     * A square in one colour with a lighter frame and diagonal, so pictures can be told apart.
     */
    static byte[] tile(final int rgb) {
        final int size = 96;
        final int light = mix(rgb, 0xFFFFFF);
        return encode(size, size, new Pixels() {
            @Override
            public int rgb(int x, int y) {
                if (x < 4 || y < 4 || x >= size - 4 || y >= size - 4 || Math.abs(x - y) < 3) {
                    return light;
                }
                return rgb;
            }
        });
    }

    /**
     * A QR-code-like picture: 21 x 21 black and white modules taken from the text's hash, with the
     * three corner squares.
     */
    static byte[] code(String text) {
        final int modules = 21;
        final int scale = 8;
        final int quiet = 2;
        final int n = modules + 2 * quiet;
        final long seed = text.hashCode() * 0x9E3779B97F4A7C15L;
        return encode(n * scale, n * scale, new Pixels() {
            @Override
            public int rgb(int x, int y) {
                int mx = x / scale - quiet;
                int my = y / scale - quiet;
                if (mx < 0 || my < 0 || mx >= modules || my >= modules) {
                    return 0xFFFFFF;
                }
                int cornerX = mx < 7 ? mx : (mx >= modules - 7 ? mx - (modules - 7) : -1);
                int cornerY = my < 7 ? my : (my >= modules - 7 ? my - (modules - 7) : -1);
                if (cornerX >= 0 && cornerY >= 0 && !(mx >= modules - 7 && my >= modules - 7)) {
                    boolean ring = cornerX == 0 || cornerY == 0 || cornerX == 6 || cornerY == 6;
                    boolean core = cornerX >= 2 && cornerX <= 4 && cornerY >= 2 && cornerY <= 4;
                    return ring || core ? 0x000000 : 0xFFFFFF;
                }
                long bit = (seed ^ (mx * 31L + my * 1009L)) * 0x2545F4914F6CDD1DL;
                return ((bit >>> 29) & 1) == 0 ? 0x000000 : 0xFFFFFF;
            }
        });
    }

    /**
     * "#RRGGBB" to 0xRRGGBB; grey for anything else.
     */
    static int parseColor(String color) {
        try {
            return Integer.parseInt(color.replace("#", ""), 16) & 0xFFFFFF;
        } catch (RuntimeException e) {
            return 0x999999;
        }
    }

    private static int mix(int a, int b) {
        int r = (((a >> 16) & 0xFF) + ((b >> 16) & 0xFF)) / 2;
        int g = (((a >> 8) & 0xFF) + ((b >> 8) & 0xFF)) / 2;
        int bl = ((a & 0xFF) + (b & 0xFF)) / 2;
        return (r << 16) | (g << 8) | bl;
    }

    static byte[] encode(int width, int height, Pixels pixels) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream deflater = new DeflaterOutputStream(raw);
            for (int y = 0; y < height; y++) {
                deflater.write(0); // filter: none
                for (int x = 0; x < width; x++) {
                    int rgb = pixels.rgb(x, y);
                    deflater.write((rgb >> 16) & 0xFF);
                    deflater.write((rgb >> 8) & 0xFF);
                    deflater.write(rgb & 0xFF);
                }
            }
            deflater.close();

            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream ihdr = new DataOutputStream(header);
            ihdr.writeInt(width);
            ihdr.writeInt(height);
            ihdr.writeByte(8); // bit depth
            ihdr.writeByte(2); // colour type: RGB
            ihdr.writeByte(0);
            ihdr.writeByte(0);
            ihdr.writeByte(0);

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The CRC covers the type and data bytes but not the length field, as the PNG format requires,
     * and the length counts the data bytes only.
     */
    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}

/*
 * Converts between Y8, RGB24, BGR24 and RGBA32 by reading each source pixel as RGBA through
 * pixel() and writing it in the target layout, and encodes JPEG through ImageIO at the given
 * quality; every other entry point throws the error built by unsupported().
 */
package morpho.rt.imageconvert;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;

import morpho.rt.Buffer;
import morpho.rt.ColorSpace;
import morpho.rt.Exception;
import morpho.rt.Image;
import morpho.rt.Version;

/**
 * Stand-in for the image conversion library (vendor native library). Raw-to-raw conversion between
 * the grey and 8-bit colour layouts is done here and JPEG encoding is handed to the JDK's ImageIO;
 * the other conversions are not available and fail with an error.
 */
class MorphoImageConvert_JNI {

    static Image RAWToRAW(Image img, ColorSpace cs) throws Exception {
        return RAWToRAW(img, cs, 0);
    }

    static Image RAWToRAW(Image img, ColorSpace cs, int stride) throws Exception {
        int w = img.getWidth(), h = img.getHeight(), n = channels(cs);
        // A stride of 0 leaves the row length to Image's own constructor, and the buffer is then
        // sized from the stride that results.
        Image out = stride > 0 ? new Image(cs, w, h, stride, img.getResolutionDPI()) : new Image(cs, w, h, img.getResolutionDPI());
        byte[] data = new byte[out.getStride() * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] rgba = pixel(img, x, y);
                int o = y * out.getStride() + x * n;
                if (n == 1) {
                    // Grey is the integer weighted sum 0.299R + 0.587G + 0.114B, so (200, 100, 50)
                    // gives (59800 + 58700 + 5700) / 1000 = 124.
                    data[o] = (byte) ((rgba[0] * 299 + rgba[1] * 587 + rgba[2] * 114) / 1000);
                } else {
                    boolean bgr = cs == ColorSpace.BGR24;
                    data[o] = (byte) rgba[bgr ? 2 : 0];
                    data[o + 1] = (byte) rgba[1];
                    data[o + 2] = (byte) rgba[bgr ? 0 : 2];
                    if (n == 4) data[o + 3] = (byte) rgba[3];
                }
            }
        }
        out.setBuffer(data);
        return out;
    }

    /** The second argument is the JPEG quality, 0 to 100. */
    static byte[] RAWToJPG(Image img, int quality) throws Exception {
        int w = img.getWidth(), h = img.getHeight();
        BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] p = pixel(img, x, y);
                bi.setRGB(x, y, (p[0] << 16) | (p[1] << 8) | p[2]);
            }
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        // Quality is clamped to 0..100 before scaling, so 150 writes at 1.0.
        param.setCompressionQuality(Math.max(0, Math.min(100, quality)) / 100f);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (MemoryCacheImageOutputStream stream = new MemoryCacheImageOutputStream(bytes)) {
            writer.setOutput(stream);
            writer.write(null, new IIOImage(bi, null, null), param);
        } catch (IOException e) {
            throw new Exception(-1, "MorphoImageConvert_JNI", 0, e.getMessage());
        } finally {
            writer.dispose();
        }
        return bytes.toByteArray();
    }

    private static int channels(ColorSpace cs) throws Exception {
        switch (cs) {
            case Y8: return 1;
            case RGB24: case BGR24: return 3;
            case RGBA32: return 4;
            default: throw unsupported();
        }
    }

    private static int[] pixel(Image img, int x, int y) throws Exception {
        byte[] b = img.getBuffer();
        int o = y * img.getStride() + x * channels(img.getColorSpace());
        if (b == null || o + channels(img.getColorSpace()) > b.length) {
            throw new Exception(-2, "MorphoImageConvert_JNI", 0, "buffer too small for the image");
        }
        switch (img.getColorSpace()) {
            case Y8: return new int[]{b[o] & 255, b[o] & 255, b[o] & 255, 255};
            case BGR24: return new int[]{b[o + 2] & 255, b[o + 1] & 255, b[o] & 255, 255};
            case RGBA32: return new int[]{b[o] & 255, b[o + 1] & 255, b[o + 2] & 255, b[o + 3] & 255};
            default: return new int[]{b[o] & 255, b[o + 1] & 255, b[o + 2] & 255, 255};
        }
    }

    private static Exception unsupported() {
        return new Exception(-1, "MorphoImageConvert_JNI", 0, "not available in the stand-in");
    }

    static Version getVersion() throws Exception { throw unsupported(); }
    static ImageFormatType GetImageFormat(Buffer b) throws Exception { throw unsupported(); }
    static ImageInfos GetImageInfo(Buffer b, RotationType o) throws Exception { throw unsupported(); }
    static Image UNKNOWNToRAW(Buffer b, ColorSpace cs, RotationType o) throws Exception { throw unsupported(); }
    static Image[] ALLTIFFToRAW(byte[] b, ColorSpace cs) throws Exception { throw unsupported(); }
    static Image DoCrop(Image img, int x, int y, int w, int h) throws Exception { throw unsupported(); }
    static Image DoResize(Image img, int w, int h, SamplingAlgoType t) throws Exception { throw unsupported(); }
    static Image DoFlip(Image img, FlipType t) throws Exception { throw unsupported(); }
    static Image DoRotation(Image img, RotationType t) throws Exception { throw unsupported(); }
    static Image DoFreeRotation(Image img, float a, SamplingAlgoType t) throws Exception { throw unsupported(); }
    static Image DoRotCrop(Image img, int x, int y, int w, int h, float a, SamplingAlgoType t) throws Exception { throw unsupported(); }
    static byte[] RAWToPNG(Image img, int s) throws Exception { throw unsupported(); }
    static byte[] RAWToRAS(Image img) throws Exception { throw unsupported(); }
    static byte[] RAWToBMP(Image img) throws Exception { throw unsupported(); }
    static byte[] RAWToPNM(Image img) throws Exception { throw unsupported(); }
    static byte[] RAWToPGX(Image img) throws Exception { throw unsupported(); }
    static byte[] RAWToTIFF(Image[] img, FormatTiff t) throws Exception { throw unsupported(); }
    static byte[] RAWToJPG2000(Image img, int r) throws Exception { throw unsupported(); }
    static byte[] RAWToJPG2000_FP(Image img, float r) throws Exception { throw unsupported(); }
    static byte[] RAWToJPG2000_FP2(Image img, boolean l) throws Exception { throw unsupported(); }
    static byte[] RAWToJPG_MAXSIZE(Image img, int m) throws Exception { throw unsupported(); }
    static byte[] J2KFPToWSQ(byte[] b, float r, byte p, byte e) throws Exception { throw unsupported(); }
    static byte[] RAWToWSQ(Image img, float r, byte p, byte e) throws Exception { throw unsupported(); }
}

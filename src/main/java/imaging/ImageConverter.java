/*
 * Wraps the native MorphoImageConvert library: convertRaw builds an Image from a raw buffer and
 * converts it in the color space picked by a numeric code, while the JPEG methods encode a raw
 * buffer and log a compression event with input size, output size and elapsed time on success and
 * on failure alike. The static block loads the native libraries when the class is first
 * initialized.
 */
package imaging;

import biometric.capture.CompressionMethod;

import lombok.SneakyThrows;

import morpho.rt.ColorSpace;
import morpho.rt.Image;
import morpho.rt.imageconvert.MorphoImageConvert;

import unnamed.EventFactory;
import unnamed.AppLogger;
import unnamed.ElapsedTimer;

public abstract class ImageConverter {
    public static Image convertRaw(byte[] buffer, int colorSpaceCode, int width, int height, int stride, float resolution) throws Exception {
        try {
            ColorSpace colorSpace = colorSpaceOf(colorSpaceCode);
            Image image = new Image(colorSpace, width, height, stride, resolution);
            image.setBuffer(buffer);
            return MorphoImageConvert.RAWToRAW(image, colorSpace);
        } catch (morpho.rt.Exception e) {
            // Library errors are rethrown as a plain Exception that keeps only the message.
            throw new Exception(e.getMessage());
        }
    }


    public static byte[] encodeJpeg(ColorSpace colorSpace, long width, long height, int stride, float resolution, byte[] buffer) {
        // Defaults the quality to 100.
        return encodeJpegWithQuality(colorSpace, width, height, stride, resolution, buffer, 100);
    }


    /**
     * SneakyThrows lets the checked Exception rethrown below leave this method although it
     * declares none.
     */
    @SneakyThrows
    public static byte[] encodeJpegWithQuality(ColorSpace colorSpace, long width, long height, int stride, float resolution, byte[] buffer, int quality) {


            byte[] jpeg;
            ElapsedTimer elapsedTimer = new ElapsedTimer();
            try {
                try {
                    elapsedTimer.start();
                    Image image = new Image(colorSpace, (int) width, (int) height, stride, resolution);
                    image.setBuffer(buffer);
                    jpeg = MorphoImageConvert.RAWToJPG(image, quality);
                } catch (morpho.rt.Exception | NoSuchMethodError e) {
                    // Both the library error and a NoSuchMethodError from the native binding
                    // become one generic Exception, which the outer catch logs and rethrows.
                    throw new Exception("Error converting image");
                }
            } catch (Throwable throwable) {
                // Failed conversions are still reported, with an output size of 0
                elapsedTimer.stop();
                // Sizes are logged in bits, the byte count times eight; a 1000-byte buffer is
                // reported as 8000.
                AppLogger.log(EventFactory.EventPayloads.compression((long) (buffer.length * 8), 0, elapsedTimer.getElapsedTime(), CompressionMethod.JPEG2000));
                throw throwable;
            }
            elapsedTimer.stop();
            // A null result is logged and returned as an empty array, so this method either
            // returns a non-null array or throws.
            if (jpeg == null) {
                jpeg = new byte[0];
            }
            AppLogger.log(EventFactory.EventPayloads.compression((long) (buffer.length * 8), (long) (jpeg.length * 8), elapsedTimer.getElapsedTime(), CompressionMethod.JPEG2000));
            return jpeg;
    }

    public static ColorSpace colorSpaceOf(int code) {
        // Codes 0 to 6 map to the listed color spaces; any other code, negative ones included,
        // falls back to Y8 like code 0.
        switch (code) {
            case 0:
                return ColorSpace.Y8;
            case 1:
                return ColorSpace.Y16LE;
            case 2:
                return ColorSpace.BGR24;
            case 3:
                return ColorSpace.RGB24;
            case 4:
                return ColorSpace.RGBA32;
            case 5:
                return ColorSpace.NV12;
            case 6:
                return ColorSpace.NV21;
            default:
                return ColorSpace.Y8;
        }
    }

    static {
        // Libraries load in this order; if one fails, the rest are skipped and only the stack
        // trace is printed, so class initialization still succeeds and the error surfaces when a
        // native method is called.
        try {
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("MorphoImageConvert");
            System.loadLibrary("f5_buffers");

        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }
}

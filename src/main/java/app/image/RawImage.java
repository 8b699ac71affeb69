/*
 * Raw captured image with its pixel bytes, size and format, tagged with a biometric location and
 * modality through CaptureConfig. The constructor sets bytes, stride, size, color space and
 * resolution through private setters, so these cannot change afterwards. Rotation, mirroring and
 * source stay open through public setters. toBytes passes the stored values to
 * ImageConverter.encodeJpeg to produce the encoded image.
 */
package app.image;

import app.capture.BiometricLocation;
import app.capture.BiometricModality;
import imaging.ImageConverter;
import morpho.rt.ColorSpace;
import unnamed.CaptureConfig;

public class RawImage extends CaptureConfig implements ImageEncodable {
    private byte[] imageBytes;
    /**
     * These initializers run before the constructor body, which then overwrites bytes, stride,
     * size, color space and resolution with its arguments, so Y8 stays only if the caller passes
     * it.
     */
    private ColorSpace colorSpace = ColorSpace.Y8;
    private long height = 0;
    /**
     * Stays -1 until setRotation is called; the constructor sets -1 again explicitly.
     */
    private int rotation = -1;
    private float resolution = 0F;
    private int stride = 0;
    private long width = 0;
    /**
     * Boxed, so setMirrored accepts null and getMirrored then returns null.
     */
    private Boolean mirrored = false;
    private String label = null;
    private ImageSource type;

    /**
     * width and height arrive as int and are widened to long, so they only reach
     * Integer.MAX_VALUE.
     */
    public RawImage(BiometricLocation biometric, BiometricModality modality,
                    byte[] imageBytes, int stride, int width, int height, ColorSpace colorSpace, float resolution) {
        super(biometric, modality);
        // The array is kept as given, not copied, so later writes to it by the caller show up in
        // getImageBytes and toBytes.
        this.setImageBytes(imageBytes);
        this.setStride(stride);
        this.setWidth(width);
        this.setHeight(height);
        this.setColorSpace(colorSpace);
        this.setResolution(resolution);
        this.rotation = -1;
        // Source starts as UNKNOWN until setType records where the image came from.
        this.type = ImageSource.UNKNOWN;
        this.mirrored = false;
    }

    private void setHeight(long height) {
        this.height = height;
    }

    private void setResolution(float resolution) {
        this.resolution = resolution;
    }

    private void setStride(int stride) {
        this.stride = stride;
    }

    private void setWidth(long width) {
        this.width = width;
    }

    private void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    private void setColorSpace(ColorSpace colorSpace) {
        this.colorSpace = colorSpace;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setMirrored(Boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void setType(ImageSource source) {
        this.type = source;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public ColorSpace getColorSpace() {
        return this.colorSpace;
    }

    public long getHeight() {
        return this.height;
    }

    public int getRotation() {
        return this.rotation;
    }

    public float getResolution() {
        return this.resolution;
    }

    public int getStride() {
        return this.stride;
    }

    public long getWidth() {
        return this.width;
    }

    /**
     * Encoding uses color space, width, height, stride, resolution and pixel bytes. Rotation,
     * mirroring, source and label are not passed in.
     */
    public byte[] toBytes() {
        return ImageConverter.encodeJpeg(colorSpace, getWidth(), getHeight(), getStride(), getResolution(), getImageBytes());
    }

    public Boolean getMirrored() {
        return mirrored;
    }

}

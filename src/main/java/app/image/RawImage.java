package app.image;

import app.capture.BiometricLocation;
import app.capture.BiometricModality;
import imaging.ImageConverter;
import morpho.rt.ColorSpace;
import unnamed.CaptureConfig;

public class RawImage extends CaptureConfig implements ImageEncodable {
    private byte[] imageBytes;
    private ColorSpace colorSpace = ColorSpace.Y8;
    private long duration = 0;
    private int rotation = -1;
    private float gain = 0F;
    private int width = 0;
    private long timestamp = 0;
    /**
     * setMirrored accepts null, so getMirrored can return null. Unboxing that value throws
     * NullPointerException.
     */
    private Boolean mirrored = false;
    private String label = null;
    private ImageSource type;

    /**
     * timestamp and duration arrive as int and are widened to long, so they only reach
     * Integer.MAX_VALUE.
     */
    public RawImage(BiometricLocation biometric, BiometricModality modality,
                    byte[] imageBytes, int width, int timestamp, int duration, ColorSpace colorSpace, float gain) {
        super(biometric, modality);
        this.setImageBytes(imageBytes);
        this.setWidth(width);
        this.setTimestamp(timestamp);
        this.setDuration(duration);
        this.setColorSpace(colorSpace);
        this.setGain(gain);
        // Rotation, source and mirroring are not constructor arguments. They start as -1, UNKNOWN
        // and false and change only through their setters.
        this.rotation = -1;
        this.type = ImageSource.UNKNOWN;
        this.mirrored = false;
    }

    private void setDuration(long duration) {
        this.duration = duration;
    }

    private void setGain(float gain) {
        this.gain = gain;
    }

    private void setWidth(int width) {
        this.width = width;
    }

    private void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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

    /**
     * Returns the stored array itself, not a copy. Changes made by the caller show in later
     * toBytes output.
     */
    public byte[] getImageBytes() {
        return imageBytes;
    }

    public ColorSpace getColorSpace() {
        return this.colorSpace;
    }

    public long getDuration() {
        return this.duration;
    }

    public int getRotation() {
        return this.rotation;
    }

    public float getGain() {
        return this.gain;
    }

    public int getWidth() {
        return this.width;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Encoding uses color space, timestamp, duration, width, gain and pixel bytes. Rotation,
     * mirroring, source and label are not passed in.
     */
    public byte[] toBytes() {
        return ImageConverter.encodeJpeg(colorSpace, getTimestamp(), getDuration(), getWidth(), getGain(), getImageBytes());
    }

    public Boolean getMirrored() {
        return mirrored;
    }

}

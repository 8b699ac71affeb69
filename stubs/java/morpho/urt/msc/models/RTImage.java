/*
 * Holds a raw frame's colour-space code, size, stride, DPI and bytes, with the bytes wrapped in an
 * RTBuffer.
 */
package morpho.urt.msc.models;

/** Stand-in for the capture engine's image (vendor native library): a raw frame and its layout. */
public class RTImage {
    private final int colorSpace, width, height, stride;
    private final float resolutionDPI;
    private final RTBuffer data;

    public RTImage(int colorSpace, int width, int height, int stride, float resolutionDPI, byte[] data) {
        this.colorSpace = colorSpace;
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.resolutionDPI = resolutionDPI;
        this.data = new RTBuffer(data);
    }

    public int getColorSpace() { return colorSpace; }
    public RTBuffer getData() { return data; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getStride() { return stride; }
    public float getResolutionDPI() { return resolutionDPI; }
}

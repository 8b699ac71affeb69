package morpho.urt.msc.models;

/** Stand-in for the capture engine's byte buffer (vendor native library). */
public class RTBuffer {
    private final byte[] data;

    public RTBuffer(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}

package unnamed;

/** The device's last motion reading. */
public final class CaptureResult {
    public float[] acceleration = new float[3];
}

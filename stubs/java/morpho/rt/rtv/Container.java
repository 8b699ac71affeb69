package morpho.rt.rtv;

/** Stand-in for the engine's recording container (vendor native library): a handle that can be closed. */
public class Container {
    private static long nextHandle = 1;
    private long handle = nextHandle++;

    public long getNativeHandle() {
        return handle;
    }

    public void Close() {
        handle = 0;
    }
}

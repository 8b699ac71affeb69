package morpho.rt.rtv;

/** Stand-in for the engine's recording file (vendor native library): keeps its path and mode. */
public class FileContainer extends Container {
    public final String path;
    public final boolean read, append;

    public FileContainer(String path, boolean read, boolean append) {
        this.path = path;
        this.read = read;
        this.append = append;
    }
}

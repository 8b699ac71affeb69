package morpho.rt;

/** Stand-in for the image library's version (vendor native library). */
public class Version {
    public final int major, minor, patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}

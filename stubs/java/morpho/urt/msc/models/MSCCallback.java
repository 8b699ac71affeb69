package morpho.urt.msc.models;

/** Stand-in for the capture engine's callback type (vendor native library): called by MSCEngine's stand-in. */
public interface MSCCallback {
    void Callback();
}

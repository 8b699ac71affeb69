package morpho.urt.msc.models;

/** Stand-in for the capture engine's log callback type (vendor native library). */
public interface MSCLogCallback {
    void LogCallback(int level, String message);
}

package unnamed;

/** Watches the device's motion during a session. */
public interface SensorMonitor {
    void setCallback(SensorCallback callback);

    void start();

    void stop();

    void update(CaptureResult result);
}

/*
 * start registers for accelerometer events at the UI rate. Each event copies its three axes into a
 * buffer under the instance lock, then notifies the callback. The callback reads the axes by
 * passing a CaptureResult to update, and stop unregisters. Without a manager or an accelerometer,
 * start does nothing, and update keeps giving zeros.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Reads the accelerometer and tells its callback of each reading. */
public final class SensorHub implements SensorMonitor, SensorEventListener {
    private final SensorManager manager;
    private final float[] values = new float[3];
    private SensorCallback callback;

    public SensorHub(SensorManager manager) {
        this.manager = manager;
    }

    @Override
    public void setCallback(SensorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void stop() {
        if (manager != null) manager.unregisterListener(this);
    }

    @Override
    public synchronized void update(CaptureResult result) {
        // Copies the values, so later events don't change the caller's array. result.acceleration
        // needs at least three elements, or arraycopy throws.
        System.arraycopy(values, 0, result.acceleration, 0, 3);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (this) {
            System.arraycopy(event.values, 0, values, 0, 3);
        }
        // The callback runs outside the lock, so its own update call can take the lock without
        // waiting on this method.
        if (callback != null) callback.onSensorEvent();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

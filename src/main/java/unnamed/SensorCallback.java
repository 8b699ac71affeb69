/*
 * SensorHub calls this with no arguments after each reading is stored; the reading itself is
 * fetched through update.
 */
package unnamed;

public interface SensorCallback {
    void onSensorEvent();
}

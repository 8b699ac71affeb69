/*
 * Read access to a raw value map and the DeviceInfo it came from.
 */
package app.config;

import java.util.Map;

import analytics3.DeviceInfo;

public interface ConfigStore {
    Map getValues();
    DeviceInfo getSource();
}

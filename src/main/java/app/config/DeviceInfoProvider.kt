/*
 * Supplies app and device metadata through the ConfigStore interface. getValues builds a map
 * holding an AppInfo under the "APP" key, read from the package manager, and merges in the
 * caller's additionalInfo. getSource builds a DeviceInfo from the device name, the OS release, a
 * fixed platform name and a device ID kept in private preferences.
 */
package app.config

import analytics3.AppInfo
import analytics3.DeviceInfo
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import java.util.UUID

class DeviceInfoProvider(
    private val additionalInfo: Map<String, Any>,
    private val context: Context
) : ConfigStore {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("DEVICE_PREFERENCES", Context.MODE_PRIVATE)
    private val packageManager: PackageManager = context.packageManager
    private val applicationInfo: ApplicationInfo = context.applicationContext.applicationInfo

    private val deviceName: String
        get() {
            // The match is case-sensitive: if MANUFACTURER is "Acme" and MODEL is "Acme X1", the
            // result is "Acme X1", not "Acme Acme X1". Otherwise the two are joined with a space.
            val manufacturer = Build.MANUFACTURER.capitalize()
            val model = Build.MODEL.capitalize()
            return if (model.startsWith(manufacturer, false)) {
                model
            } else {
                "$manufacturer $model"
            }
        }

    /**
     * Retrieves or generates a unique identifier for the device.
     * If the ID has not been generated before, it is generated and stored.
     *
     * @return The unique identifier of the device.
     */
    private fun getOrCreateDeviceId(): String {
        // A new random UUID is made on every call as the default, but it is stored only when no ID
        // exists yet. After the first store, later calls return the saved value.
        val deviceId =
            preferences.getString(DEVICE_ID_KEY, UUID.randomUUID().toString()) as String
        if (!preferences.contains(DEVICE_ID_KEY)) {
            // apply() writes in the background, so the ID is returned before it is saved to disk.
            preferences.edit().putString(DEVICE_ID_KEY, deviceId).apply()
        }
        return deviceId
    }

    private val platformName: String
        get() = "Android"

    private val osVersion: String
        get() = Build.VERSION.RELEASE

    override fun getValues(): Map<String, Any> {
        val appName = applicationInfo.loadLabel(packageManager).toString()
        val packageName = context.applicationContext.packageName
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        val deviceInfo = mapOf("APP" to AppInfo(packageName, appName, versionName))
        // On duplicate keys the right-hand map wins, so an "APP" entry in additionalInfo replaces
        // the generated AppInfo.
        return deviceInfo + additionalInfo
    }

    override fun getSource(): DeviceInfo {
        val deviceName = deviceName
        val systemVersion = osVersion
        val platform = platformName
        val deviceId = getOrCreateDeviceId()
        return DeviceInfo(deviceName, systemVersion, platform, deviceId)
    }

    companion object {
        private const val DEVICE_ID_KEY = "DEVICE_ID"
    }
}

package device;

import android.os.Build;

/** Whether the device runs an Android version that the capture supports (Android 7 or later). */
public final class DeviceCheck {
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}

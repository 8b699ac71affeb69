/*
 * Gathers device identifiers from the given Activity and passes them to WebClientImpl.Companion
 * setters: the Wi-Fi MAC address, a device id built from ANDROID_ID and the model, and a platform
 * string. Any exception ends collection at that step. The exception is logged, and it is also
 * shown in a tester dialog when the show_error metadata flag is true. Nothing is returned to the
 * caller.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import java.util.Arrays;

import storage.WebClientImpl;

// Obtención de la información del dispositivo Android
public class DeviceInfoCollector {
    /**
     * Log tag, also used as the error-location label in the tester message.
     */
    private static final String TAG = "w";
    public void collectDeviceInfo(Activity activity){
        try{
            WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // On Android 6.0 and later getMacAddress returns a fixed placeholder rather than the
            // hardware address.
            WebClientImpl.Companion.setMacAddress(wm.getConnectionInfo().getMacAddress());
            String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Format is androidId::model, so id "abc" on model "X1" gives "abc::X1".
            WebClientImpl.Companion.setDeviceId(androidId + "::" + Build.MODEL);
            // Joins the release, the os.version property, the incremental build and SDK_INT into
            // one string prefixed with ANDROID.
            WebClientImpl.Companion.setPlatformVersion("ANDROID " + Build.VERSION.RELEASE + "::" + System.getProperty("os.version") + " - " + Build.VERSION.INCREMENTAL + " - " + Build.VERSION.SDK_INT);

            // getDeviceId is reached only below Android 10 and when READ_PHONE_STATE is granted,
            // since it throws SecurityException otherwise.
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                activity.getApplicationContext();
                String deviceId = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            }
        }catch(Exception ex){
            if (GlobalVariables.getMetaDataBoolean(activity, "show_error")) {
                String error = "Localización del error: " + TAG + " \n "  + "Error: " + ex.getMessage() + " \n " + "Traza: " + Arrays.toString(ex.getStackTrace());
                DialogHelper.showTesterErrorDialog(error, activity);
            }

            ex.printStackTrace();
            Log.d(TAG, ex.getMessage());
        }
    }

}

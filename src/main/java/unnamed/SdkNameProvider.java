/*
 * Supplies a LicenseSource description built from the host application's package name.
 */
package unnamed;

import android.content.Context;

import licensing.api.LicenseSource;

public final class SdkNameProvider implements LicenseSource {
    private final Context context;

    public SdkNameProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getDescription() {
        // Reading from the application context gives the app's package, so for package p the
        // result is "SmartSdk-p".
        Context context = this.context.getApplicationContext();
        return "SmartSdk-" + context.getPackageName();
    }
}

/*
 * Supplies an installation id looked up from the Android context on the first request and cached
 * for every later call.
 */
package app.installation;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.g_2;

/**
 * Implementation of an InstallationIdSource which reads the installation id once and caches it
 */
public class InstallationIdProvider implements InstallationIdSource {

    private final Context context;
    private String installationId;
    private boolean fetched = false;

    public InstallationIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getInstallationId() {
        if (!fetched) {
            this.installationId = g_2.A(context);
            // The flag is set even when the lookup returned null, so a null result is cached too
            // and the lookup is never retried.
            fetched = true;
        }

        if (installationId != null) {
            return installationId;
        }
        return null;
    }
}

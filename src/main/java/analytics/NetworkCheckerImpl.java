/*
 * Checks through ConnectivityManager whether the active network is connected and suits the
 * configured ConnectionType.
 */
package analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * WIFI sends only over a connected Wi-Fi network; DEFAULT over any connected network.
 */
public final class NetworkCheckerImpl implements NetworkChecker {
    private final Context context;
    private final ConnectionType connectionType;

    public NetworkCheckerImpl(Context context, ConnectionType connectionType) {
        this.context = context;
        this.connectionType = connectionType;
    }

    @Override
    public boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network means no connection. A connected mobile network gives false under
        // WIFI and true under DEFAULT.
        return network != null && network.isConnected()
                && (connectionType == ConnectionType.DEFAULT || network.getType() == ConnectivityManager.TYPE_WIFI);
    }
}

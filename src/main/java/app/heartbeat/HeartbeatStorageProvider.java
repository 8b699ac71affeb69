/*
 * Holds a Context and, on every get() call, returns HeartbeatStorage.getInstance for it. The
 * context is not used until get() runs.
 */
package app.heartbeat;

import android.content.Context;

final class HeartbeatStorageProvider implements y5.b_2 {
    private final Context context;

    private HeartbeatStorageProvider(Context context) {
        this.context = context;
    }

    public static y5.b_2 create(Context context) {
        return new HeartbeatStorageProvider(context);
    }

    @Override
    public Object get() {
        return HeartbeatStorage.getInstance(context);
    }
}

package security;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

/** The root check of the older flow's start screen: a rooted device is compromised. */
public final class DeviceGuard {
    private final Context context;

    public DeviceGuard(Context context) {
        this.context = context;
    }

    public boolean isCompromised() {
        return new RootBeer(context).isRooted();
    }
}

package environment;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Which environment the app runs against: a release (not debuggable) build is production. */
public final class EnvironmentUtils {
    private EnvironmentUtils() {
    }

    public static boolean isProduction(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
}

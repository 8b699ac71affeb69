/*
 * Finds and caches the content provider authority declared by the app's own package. getAuthority
 * looks it up once through the package manager, passing the package's providers to
 * ProviderAuthorities.find. It keeps the result in a static field, so later calls return it
 * without another lookup.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import kotlin.jvm.internal.Intrinsics;

public final class AuthorityResolver implements AuthorityProvider {
    public static final AuthorityResolver INSTANCE = new AuthorityResolver();
    private static String cachedAuthority;

    private AuthorityResolver() {
    }

    private static String resolveAuthority(Context context) {
        PackageInfo packageInfo;
        try {
            context = context.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "ctx");
            // Flag 8 is PackageManager.GET_PROVIDERS, which fills packageInfo.providers; without
            // it that array would be null.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 8);
            return ProviderAuthorities.find(packageInfo.providers);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package becomes an unchecked RuntimeException, and the caught
            // exception is not attached as its cause.
            throw new RuntimeException("authority for BioStoreProvider not found");
        }
    }

    @Override
    public final String getAuthority(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "ctx");
        String cached = cachedAuthority;
        String authority;
        // A null cache triggers a lookup; if find returns null, that null is stored and an
        // exception is thrown, so the next call looks it up again.
        if (cached == null) {
            authority = resolveAuthority(context);
            cachedAuthority = authority;
            if (authority == null) {
                throw new RuntimeException("authority was reset unexpectedly");
            }
        } else {
            if (cached == null) {
                throw new RuntimeException("authority was reset unexpectedly");
            }

            authority = cached;
        }

        return authority;
    }
}

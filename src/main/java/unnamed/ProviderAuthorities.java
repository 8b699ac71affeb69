package unnamed;

import android.content.pm.ProviderInfo;

import com.jalravik.mph_bio_sdk.android.sdk.content_provider.BioStoreProvider;

final class ProviderAuthorities {
    private ProviderAuthorities() {
    }

    /**
     * The authority under which the app declares BioStoreProvider, or null when it declares none.
     */
    static String find(ProviderInfo[] providers) {
        if (providers != null) {
            for (ProviderInfo provider : providers) {
                if (BioStoreProvider.class.getName().equals(provider.name)) {
                    return provider.authority;
                }
            }
        }
        return null;
    }
}

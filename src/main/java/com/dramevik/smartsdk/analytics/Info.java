package com.dramevik.smartsdk.analytics;

import vc.j_2;

/**
 * Immutable holder for a single version string.
 */
public final class Info {
    private final String version;

    public Info(String version) {
        j_2.n(version, "version");
        this.version = version;
    }

    public final String getVersion() {
        return version;
    }
}

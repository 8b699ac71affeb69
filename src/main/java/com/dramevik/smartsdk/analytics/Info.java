/*
 * Immutable holder of one version string; a null version is rejected with an exception at
 * construction.
 */
package com.dramevik.smartsdk.analytics;

import kotlin.jvm.internal.Intrinsics;

public final class Info {
    private final String version;

    public Info(String version) {
        Intrinsics.checkNotNullParameter(version, "version");
        this.version = version;
    }

    public final String getVersion() {
        return version;
    }
}

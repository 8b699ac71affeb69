/*
 * Pairs a version string with a map of Info entries keyed by string; both arguments are
 * null-checked and exposed through getters.
 */
package com.dramevik.smartsdk.analytics;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SmartSdkInfo {
    private final String version;
    private final Map<String, Info> plugins;

    public SmartSdkInfo(String version, Map<String, Info> plugins) {
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(plugins, "plugins");
        this.version = version;
        // The map reference is kept as passed, so later changes by the caller show through
        // getPlugins.
        this.plugins = plugins;
    }

    public final Map<String, Info> getPlugins() {
        return this.plugins;
    }

    public final String getVersion() {
        return this.version;
    }
}

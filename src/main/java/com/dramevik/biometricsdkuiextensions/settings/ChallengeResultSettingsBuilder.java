package com.dramevik.biometricsdkuiextensions.settings;

import resources.DefaultImages;

/**
 * Starts from DefaultImages.SUCCESS and DefaultImages.FAILURE. build copies the current ids into a
 * new object.
 */
public final class ChallengeResultSettingsBuilder {

    private int successImageResourceId = DefaultImages.SUCCESS;

    private int failureImageResourceId = DefaultImages.FAILURE;

    public final ChallengeResultSettings build() {
        return new ChallengeResultSettings(this.successImageResourceId, this.failureImageResourceId);
    }
}

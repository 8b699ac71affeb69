package com.dramevik.biometricsdkuiextensions.settings;

import com.araf.srcei.reimpresion.R;

/**
 * Starts from R.drawable.challenge_success and R.drawable.challenge_failure. build copies the current ids into a
 * new object.
 */
public final class ChallengeResultSettingsBuilder {

    private int successImageResourceId = R.drawable.challenge_success;

    private int failureImageResourceId = R.drawable.challenge_failure;

    public final ChallengeResultSettings build() {
        return new ChallengeResultSettings(this.successImageResourceId, this.failureImageResourceId);
    }
}

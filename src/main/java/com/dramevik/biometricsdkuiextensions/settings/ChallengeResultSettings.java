/*
 * Immutable pair of drawable resource ids for the success and failure result images;
 * ChallengeResultSettingsBuilder creates it with its default ids, and SceneSettings holds one and
 * compares it by value.
 */
package com.dramevik.biometricsdkuiextensions.settings;

public final class ChallengeResultSettings {

    private final int successImageResourceId;

    private final int failureImageResourceId;

    public ChallengeResultSettings(int successImageResourceId, int failureImageResourceId) {
        this.successImageResourceId = successImageResourceId;
        this.failureImageResourceId = failureImageResourceId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ChallengeResultSettings)) {
            return false;
        } else {
            ChallengeResultSettings other = (ChallengeResultSettings) o;
            if (this.successImageResourceId != other.successImageResourceId) {
                return false;
            } else {
                return this.failureImageResourceId == other.failureImageResourceId;
            }
        }
    }

    /**
     * Computes success * 31 + failure, consistent with equals: ids 5 and 7 give 155 + 7 = 162,
     * while 7 and 5 give 224, so the order of the ids matters; int overflow wraps.
     */
    public int hashCode() {
        return this.successImageResourceId * 31 + this.failureImageResourceId;
    }

    public String toString() {
        return "ChallengeResultSettings(successImageResourceId=" + this.successImageResourceId + ", failureImageResourceId=" + this.failureImageResourceId + ")";
    }
}

/*
 * Holds the minimum fetch interval, 43200 seconds by default; a negative value is kept here, where
 * the library's builder throws IllegalArgumentException.
 */
package com.google.firebase.remoteconfig;

/** Stand-in for the Remote Config fetch settings: the minimum fetch interval. */
public class FirebaseRemoteConfigSettings {
    final long minimumFetchIntervalInSeconds;

    FirebaseRemoteConfigSettings(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private long interval = 43200L;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            interval = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(interval);
        }
    }
}

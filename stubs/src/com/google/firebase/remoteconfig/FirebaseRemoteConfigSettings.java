// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings: not the real SDK. The stand-in's
// FirebaseRemoteConfig reads a local file on every fetch, so there is no fetch interval to carry.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}

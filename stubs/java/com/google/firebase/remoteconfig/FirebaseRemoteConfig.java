package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the Remote Config client: its values come from remote_config.properties, which the
 * program ships (the allowed app versions per environment). A fetch reads the file again and
 * activates what it holds; a key it lacks answers "".
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Properties values = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return new Task<>(true, null);
    }

    public Task<Boolean> fetchAndActivate() {
        Properties fetched = new Properties();
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.properties")) {
            fetched.load(in);
        } catch (Exception e) {
            return new Task<>(false, false);
        }
        boolean changed = !fetched.equals(values);
        values.clear();
        values.putAll(fetched);
        return new Task<>(true, changed);
    }

    public String getString(String key) {
        return values.getProperty(key, "");
    }
}

// Stand-in for Firebase Remote Config (not served): its console is one setting on this machine, the system property
// planner.remoteConfig, holding the published values as "key=value" pairs joined by commas (for example
// "unsplashEnabled=true,date_picker_v2_enabled=true"). fetchAndActivate fetches that setting and makes its values
// active; a key it does not hold reads Firebase's static default ("", 0, false).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String PROPERTY = "planner.remoteConfig";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private volatile Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Fetches the published values and activates them; completes with true when they differ from the active ones. */
    public Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>();
        for (String pair : System.getProperty(PROPERTY, "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fetched.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        return active.getOrDefault(key, "");
    }

    public long getLong(String key) {
        return Long.parseLong(active.getOrDefault(key, "0"));
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(active.getOrDefault(key, "false"));
    }
}

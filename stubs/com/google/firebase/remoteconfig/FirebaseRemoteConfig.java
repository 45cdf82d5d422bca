// Stand-in for Firebase Remote Config. The console is a JSON file (an object of key -> value) whose path
// is the system property "smartswitch.remoteconfig"; fetchAndActivate reads it. Without it the app runs
// as offline: in-app defaults, else "". Task listeners run on the main thread.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String CONSOLE_PROPERTY = "smartswitch.remoteconfig";
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * The stored settings are never read here, so the minimum fetch interval does not throttle
     * fetchAndActivate as it does in Firebase.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return done(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (this) {
            for (Map.Entry<String, Object> e : defaults.entrySet()) this.defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return done(null);
    }

    /** Reads the console file; the task's result is true when values were activated. */
    public Task<Boolean> fetchAndActivate() {
        // A missing or unreadable console file makes the task succeed with false here, where a
        // failed fetch in Firebase fails the task.
        Map<String, String> fetched = fetch();
        boolean changed;
        synchronized (this) {
            changed = fetched != null && !fetched.equals(active);
            if (changed) {
                active.clear();
                active.putAll(fetched);
            }
        }
        return done(changed);
    }

    public synchronized String getString(String key) {
        if (active.containsKey(key)) return active.get(key);
        if (defaults.containsKey(key)) return defaults.get(key);
        return DEFAULT_VALUE_FOR_STRING;
    }

    private static Map<String, String> fetch() {
        String path = System.getProperty(CONSOLE_PROPERTY);
        if (path == null || path.isEmpty()) return null;
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, String.valueOf(json.get(key)));
            }
            return values;
        } catch (Exception e) {
            return null;
        }
    }

    private static <T> Task<T> done(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }
}

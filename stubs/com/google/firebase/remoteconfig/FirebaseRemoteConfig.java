// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config, not served here;
// its backend is out of reach): fetch() reads the key/value pairs, a JSON object, from <app.base.url>/remote-config
// (the web stand-in, server.WebStandIn); activate() makes them the values getLong/getString return.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private volatile Map<String, String> fetched;
    /**
     * Starts empty on each run, where the SDK reloads the values it last activated on the device.
     */
    private volatile Map<String, String> active = Collections.emptyMap();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Fetches on a background thread; the task fails when app.base.url is unset or the server does not answer 200.
     * Listeners added without an executor run on the main thread, as with the real SDK.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // The interval is ignored and every call goes to the server, where the SDK answers from
        // its last fetch while that fetch is younger than the interval.
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                String base = System.getProperty("app.base.url");
                if (base == null) {
                    throw new IOException("app.base.url is not set");
                }
                HttpURLConnection connection =
                        (HttpURLConnection) new URL(base.replaceAll("/+$", "") + "/remote-config").openConnection();
                if (connection.getResponseCode() != 200) {
                    throw new IOException("remote config answered " + connection.getResponseCode());
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JSONObject json = new JSONObject(body);
                Map<String, String> values = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, json.getString(key));
                }
                fetched = values;
                source.setResult(null);
            } catch (IOException | JSONException e) {
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }

    /** Makes the last fetched values the active ones; true when that changed them. */
    public Task<Boolean> activate() {
        Map<String, String> values = fetched;
        boolean changed = values != null && values != active;
        if (changed) {
            active = values;
        }
        return Tasks.forResult(changed);
    }

    /** 0 when the key is unknown or its value is no whole number. */
    public long getLong(String key) {
        try {
            return Long.parseLong(active.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getString(String key) {
        return active.getOrDefault(key, "");
    }
}

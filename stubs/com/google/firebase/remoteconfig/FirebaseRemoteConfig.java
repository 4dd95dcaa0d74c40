// Stand-in for Firebase Remote Config (FirebaseRemoteConfig), as
// com.bridarex.applock.config.RemoteConfigManager calls it. There is no server: a fetch succeeds
// with no values, so once activated, every value comes from the defaults XML.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.pelveno.AppContext;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final String TAG = "RemoteConfig";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    /** Values of the last fetch not yet activated; null when none waits. */
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings configSettings =
            new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        // The settings are only stored for getInfo; developer mode changes nothing about fetch in
        // this stub.
        configSettings = settings;
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        // Carries only the settings, unlike Firebase's info, which also reports the last fetch
        // time and status.
        return new FirebaseRemoteConfigInfo(configSettings);
    }

    /**
     * Reads the defaults XML resource (&lt;defaultsMap&gt;&lt;entry&gt;&lt;key&gt;k&lt;/key&gt;
     * &lt;value&gt;v&lt;/value&gt;&lt;/entry&gt;...&lt;/defaultsMap&gt;) through the app context.
     */
    public synchronized void setDefaults(int resourceId) {
        Context context = AppContext.INSTANCE.getContext();
        if (context == null) {
            throw new IllegalStateException("AppContext has no context: call AppContext.init first");
        }
        Map<String, String> read = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("key".equals(tag)) {
                        key = "";
                    } else if ("value".equals(tag)) {
                        value = "";
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            read.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Any parse failure throws here, whereas Firebase logs the error and keeps the
            // defaults it read.
            throw new IllegalArgumentException("Unreadable remote config defaults " + resourceId, e);
        } finally {
            parser.close();
        }
        defaults.clear();
        defaults.putAll(read);
        Log.i(TAG, "defaults " + defaults);
    }

    /** Fetches the server values (none: there is no server) for a later activateFetched. */
    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        // Succeeds at once with no values, whatever the cache expiration, which is only logged;
        // Firebase's fetch goes to its server asynchronously, honours the expiration and can fail
        // or be throttled.
        fetched = new HashMap<>();
        Log.i(TAG, "fetch (cache expiration " + cacheExpirationSeconds + " s): no server values");
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values the active ones; false when no fetch waits. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    /** The active value, else the default, as a long; 0 when neither is there or is a number. */
    public synchronized long getLong(String key) {
        Long value = toLong(active.get(key));
        if (value == null) {
            value = toLong(defaults.get(key));
        }
        return value == null ? 0L : value;
    }

    private static Long toLong(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

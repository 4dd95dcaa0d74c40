/*
 * Wraps the private SharedPreferences file "applock". Each getter supplies a fixed default (false,
 * -1, 0 or an empty string), and each setter writes through apply. The single instance is created
 * lazily under the class lock and keeps only the application context's preferences, so any Context
 * may be passed.
 */
package com.bridarex.applock.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p>Reads and writes the app's settings in one SharedPreferences file; a singleton.</p>
 */
public class SPUtil {

    private static SPUtil instance;
    private final SharedPreferences preferences;

    private SPUtil(Context context) {
        // Going through the application context means an activity passed to the first getInstance
        // call is not kept.
        preferences = context.getApplicationContext().getSharedPreferences("applock", Context.MODE_PRIVATE);
    }

    /**
     * Once the instance exists, the context argument is ignored.
     */
    public static synchronized SPUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SPUtil(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background. A read right
        // afterwards sees the new value, but the disk write can still be pending.
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * @return -1 when nothing is stored under the key
     */
    public int getInt(String key) {
        return preferences.getInt(key, -1);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        // Returns 0 for a missing key, which cannot be told apart from a stored 0.
        return preferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}

// Stand-in for the Umeng analytics SDK's configuration entry point (UMConfigure), as
// com.pelveno.stats.Analytics calls it: logs the settings it is given.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UmengConfig";

    /** Initialises the SDK with the app key, the channel, the device type and the push secret. */
    public static synchronized void init(Context context, String appKey, String channel, int deviceType,
                                         String pushSecret) {
        // Only logs, so nothing is set up; Umeng's init starts the SDK with this key and channel.
        Log.i(TAG, "init key=" + appKey + " channel=" + channel + " deviceType=" + deviceType
                + " pushSecret=" + pushSecret);
    }

    /** Turns the SDK's own log output on or off. */
    public static synchronized void setLogEnabled(boolean enabled) {
        Log.i(TAG, "log enabled=" + enabled);
    }

    /** Turns encryption of the sent data on or off. */
    public static synchronized void setEncryptEnabled(boolean enabled) {
        Log.i(TAG, "encrypt enabled=" + enabled);
    }
}

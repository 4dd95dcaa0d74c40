// Stand-in for the Umeng analytics SDK's configuration entry point (UMConfigure), under the
// obfuscated name com.pelveno.stats.Analytics calls: logs the settings it is given.
package com.a.b;

import android.content.Context;
import android.util.Log;

public class a_2 {

    private static final String TAG = "UmengConfig";

    /** Initialises the SDK with the app key, the channel, the device type and the push secret. */
    public static synchronized void a(Context context, String appKey, String channel, int deviceType,
                                      String pushSecret) {
        Log.i(TAG, "init key=" + appKey + " channel=" + channel + " deviceType=" + deviceType
                + " pushSecret=" + pushSecret);
    }

    /** Turns the SDK's own log output on or off. */
    public static synchronized void a(boolean enabled) {
        Log.i(TAG, "log enabled=" + enabled);
    }

    /** Turns encryption of the sent data on or off. */
    public static synchronized void b(boolean enabled) {
        Log.i(TAG, "encrypt enabled=" + enabled);
    }
}

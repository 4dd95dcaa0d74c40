// Stand-in for the Umeng analytics SDK's configuration entry point (UMConfigure), under the
// obfuscated name com.pelveno.stats.Analytics calls: keeps the settings it is given and logs them.
package com.a.b;

import android.content.Context;
import android.util.Log;

public class a_2 {

    private static final String TAG = "UmengConfig";

    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static boolean logEnabled;
    private static boolean encryptEnabled;

    /** Initialises the SDK with the app key, the channel, the device type and the push secret. */
    public static synchronized void a(Context context, String appKey, String channel, int deviceType,
                                      String pushSecret) {
        a_2.appKey = appKey;
        a_2.channel = channel;
        a_2.deviceType = deviceType;
        Log.i(TAG, "init key=" + appKey + " channel=" + channel + " deviceType=" + deviceType
                + " pushSecret=" + pushSecret);
    }

    /** Turns the SDK's own log output on or off. */
    public static synchronized void a(boolean enabled) {
        logEnabled = enabled;
        Log.i(TAG, "log enabled=" + enabled);
    }

    /** Turns encryption of the sent data on or off. */
    public static synchronized void b(boolean enabled) {
        encryptEnabled = enabled;
        Log.i(TAG, "encrypt enabled=" + enabled);
    }
}

/*
 * Holds only string keys and one path. The values behind the keys live in the SharedPreferences
 * file read by SPUtil, whose getters return false, -1, 0 or an empty string for keys never
 * written. A boolean setting that was never set therefore reads as false.
 */
package com.bridarex.applock.bean;

import android.os.Environment;

/**
 * <p>The keys of the values stored with {@link com.bridarex.applock.utils.SPUtil},
 * and the folder of the intruder photos.</p>
 */
public class ConstantValues {

    /** true: the lock comes back when the locked app is left ("exit" mode); false: when the screen goes off */
    public static final String exitKey = "exit_key";
    /** true: the pattern line is hidden on the lock screen */
    public static final String displayLineKey = "display_line_key";
    /** true: the protection notification is shown */
    public static final String displayNotifyKey = "display_notify_key";
    /** true until the disguise intro is passed with "activation" */
    public static final String disguiseLockKey = "disguise_lock_key";
    /** the time of the last cache clean */
    public static final String cleanLastTimeKey = "clean_last_time_key";
    /** true while the launcher entry is the fake (mms) icon */
    public static final String FAKE_ICON_ENABLED = "fake_icon_enabled";
    /** true: a photo is taken of whoever draws a wrong pattern */
    public static final String INTRUDER_PHOTO_ENABLED = "intruder_photo_enabled";
    /** the wrong try at which the intruder photo is taken */
    public static final String INTRUDER_TIMES = "intruder_times";
    /** true once the first start has set its values */
    public static final String startedKey = "started_key";

    /**
     * Evaluated once when the class loads, from the external storage root at that moment, so later
     * changes to that root are not followed.
     */
    public static final String INTRUDER_PHOTO_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/AppLock/intruder";
}

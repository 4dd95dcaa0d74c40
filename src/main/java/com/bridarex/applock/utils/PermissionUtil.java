/*
 * Checks whether usage access is granted by asking AppOpsManager about this app's own uid and
 * package. It also opens the system screen where the user grants it, and checks whether a given
 * accessibility service of this app is in the secure setting of enabled services. Nothing is
 * cached; every call reads the current state.
 */
package com.bridarex.applock.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * <p>The usage access that the lock service needs to see the foreground app, its settings
 * request, and the state of the app's accessibility service.</p>
 */
public class PermissionUtil {

    public static boolean hasPermission(Context context) {
        // before Lollipop the foreground app is read without usage access
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts as granted,
        // so MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give false.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * @return true while usage access is not granted, so that it can be asked for
     */
    public static boolean canRequestPermission(Context context) {
        return !hasPermission(context);
    }

    public static void requestPermission(Activity activity, int requestCode) {
        // The activity gets requestCode back in onActivityResult; the grant should be read again
        // with hasPermission at that point.
        activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode);
    }

    public static boolean isAccessibilityServiceEnabled(Context context, Class<?> service) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The setting is null or empty when no service is enabled, and both give false.
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName component = new ComponentName(context, service);
        // The setting is a colon-separated list of flattened component names, such as
        // pkg/.Svc:other/.Svc. Each entry is parsed and compared with the full component of
        // service, so the short and full class forms both match. An entry that fails to parse
        // gives null and simply does not match.
        for (String name : enabled.split(":")) {
            if (component.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }
}

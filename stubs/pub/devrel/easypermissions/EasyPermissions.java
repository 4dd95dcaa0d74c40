// Stand-in for the EasyPermissions library (pub.devrel.easypermissions.EasyPermissions) as
// CheckPswActivity, IntruderActivity and IntruderSetActivity call it: permission checks on the
// context, requests through the activity, results handed to PermissionCallbacks.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    private static final String TAG = "EasyPermissions";

    /** Receives the granted and the denied permissions of a request. */
    public interface PermissionCallbacks {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /** Whether the context holds every one of the permissions (all are held below Android M). */
    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests the permissions through the activity; when all are already held, the activity gets
     * its result at once, all granted.
     */
    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        // The rationale is only logged; the library shows it in a dialog before asking, when the
        // activity should show a rationale.
        Log.i(TAG, "request " + requestCode + ": " + rationale);
        if (hasPermissions(host, perms)) {
            int[] grantResults = new int[perms.length];
            for (int i = 0; i < grantResults.length; i++) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
            host.onRequestPermissionsResult(requestCode, perms, grantResults);
            return;
        }
        host.requestPermissions(perms, requestCode);
    }

    /** Splits the result into granted and denied and hands each non-empty list to the callbacks. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Only PermissionCallbacks receivers are called; the library also runs a receiver's
        // @AfterPermissionGranted method for this request code once all are granted.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /**
     * Whether one of the denied permissions may no longer be asked for ("don't ask again"): the
     * activity would show no rationale for it.
     */
    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> deniedPermissions) {
        for (String perm : deniedPermissions) {
            if (!host.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }
}

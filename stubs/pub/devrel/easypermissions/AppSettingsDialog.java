// Stand-in for the EasyPermissions library's AppSettingsDialog as IntruderSetActivity calls it:
// show() opens the app's settings screen for result with request code DEFAULT_SETTINGS_REQ_CODE
// (16061, as in the library).
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;

    private AppSettingsDialog(Activity activity) {
        this.activity = activity;
    }

    /** Opens the app's details screen in the system settings; the activity gets its result. */
    public void show() {
        // Goes straight to settings; the library first shows a dialog and opens settings only from
        // its positive button.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
    }

    public static class Builder {

        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity);
        }
    }
}

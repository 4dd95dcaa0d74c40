/*
 * Robolectric tests for the intruder-photo list screen and its settings screen. setUp empties the
 * photo directory, so each test sees only the files it writes through photo(). The list test reads
 * the rows the RecyclerView has bound, and the empty test checks the placeholder. The two settings
 * tests drive the photo switch and the wrong-try count, and check both the views and the "applock"
 * shared preferences.
 */
package com.bridarex.applock.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bridarex.applock.R;
import com.bridarex.applock.Singletons;
import com.bridarex.applock.bean.ConstantValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The intruder photos and their settings. */
@RunWith(RobolectricTestRunner.class)
public class IntruderTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private Application app;
    private File dir;

    @Before
    public void setUp() {
        Singletons.reset();
        app = RuntimeEnvironment.getApplication();
        // Files written here are exactly what the list test expects the screen to show.
        dir = new File(ConstantValues.INTRUDER_PHOTO_DIR);
        // listFiles returns null while the directory does not exist yet, which the loop condition
        // allows for.
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            // Deleting leftovers keeps photos written by earlier tests out of the row count.
            old[i].delete();
        }
        // Read access is granted for every test, while camera and write access are left to the
        // switch test to grant.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void photo(String name) throws IOException {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // The bytes are always a 4x4 PNG whatever extension the name has, so whether a file is
            // listed can depend only on its name.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void listsThePhotosWithAppNameAndTime() throws IOException {
        // An installed package with a label, so its photo row is expected to show "Mail" rather
        // than the package name.
        PackageInfo mail = new PackageInfo();
        mail.packageName = "com.example.mail";
        mail.applicationInfo = new ApplicationInfo();
        mail.applicationInfo.packageName = mail.packageName;
        mail.applicationInfo.nonLocalizedLabel = "Mail";
        shadowOf(app.getPackageManager()).installPackage(mail);
        photo("com.example.mail_1500000000000.jpg");
        // A "null" package part is expected to be shown as the label "AppLock".
        photo("null_1600000000000.jpg");
        // The package name itself contains underscores, yet the expected row keeps
        // "com.example.my_notes" whole, so the time must be split off after the last underscore;
        // the package is not installed, so its bare name is shown.
        photo("com.example.my_notes_1650000000000.jpg");
        photo("com.example.mail_1700000000000.png");
        // Of the five files only the three .jpg names in package_millis form are expected as rows;
        // the .png file and this one are left out.
        photo("holiday.jpg"); // not one of the app's photos

        IntruderActivity screen = Robolectric.buildActivity(IntruderActivity.class).setup().get();
        // Runs work posted to the main looper, so the rows are bound before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rv_image);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_time)).getText());
        }
        // Each expected time is the file's millisecond value formatted directly in this pattern
        // and locale.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss yyyy-MM-dd", Locale.CHINA);
        assertEquals(3, rows.size());
        assertTrue(rows.contains("com.example.my_notes " + format.format(1650000000000L)));
        assertTrue(rows.contains("Mail " + format.format(1500000000000L)));
        assertTrue(rows.contains("AppLock " + format.format(1600000000000L)));
        // With rows present, the empty placeholder must be hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void showsTheEmptyViewWithoutPhotos() {
        IntruderActivity screen = Robolectric.buildActivity(IntruderActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_image)).getAdapter().getItemCount());
    }

    @Test
    public void photoSwitchNeedsThePermissionsAndIsStored() {
        IntruderSetActivity screen = Robolectric.buildActivity(IntruderSetActivity.class).setup().get();
        View photoSwitch = screen.findViewById(R.id.iv_photo);
        // Without CAMERA the click leaves the switch off and starts the permission request, which
        // Robolectric records as a started activity.
        photoSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(photoSwitch.isSelected());
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertTrue(Arrays.asList(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .contains(CAMERA));

        shadowOf(app).grantPermissions(CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With camera and write access granted, the same click turns the switch on and stores
        // true.
        photoSwitch.performClick();
        assertTrue(photoSwitch.isSelected());
        assertTrue(app.getSharedPreferences("applock", 0).getBoolean(ConstantValues.INTRUDER_PHOTO_ENABLED, false));
        // A fresh screen must read the stored flag back, so the choice outlives the activity.
        screen = Robolectric.buildActivity(IntruderSetActivity.class).setup().get();
        assertTrue(screen.findViewById(R.id.iv_photo).isSelected());
    }

    @Test
    public void chosenWrongTryCountIsStoredAndShown() {
        IntruderSetActivity screen = Robolectric.buildActivity(IntruderSetActivity.class).setup().get();
        TextView times = screen.findViewById(R.id.tv_times);
        // Three is shown when nothing has been stored yet.
        assertEquals("The 3 time", times.getText().toString());

        screen.findViewById(R.id.rl_times).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_three)).isChecked());
        // Picking five closes the dialog at once, updates the row and stores 5; the -1 default
        // tells a missing key apart from a stored value.
        dialog.findViewById(R.id.rb_five).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("The 5 time", times.getText().toString());
        assertEquals(5, app.getSharedPreferences("applock", 0).getInt(ConstantValues.INTRUDER_TIMES, -1));
    }
}

/*
 * Tests MainActivity's app list, back handling and lock button. setUp stores two apps, Mail with
 * no description and Bank with one, and open() builds the screen and waits for the list to be
 * bound. The toggle test checks taps both on the rows and in the database. The lock-button test
 * walks through the usage-access dialog, the settings result and the pattern screen's result.
 */
package com.bridarex.applock.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridarex.applock.R;
import com.bridarex.applock.Singletons;
import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.password.SetPswActivity;
import com.bridarex.applock.utils.DataBaseUtil;
import com.bridarex.applock.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The app list and the lock button. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Application app;

    @Before
    public void setUp() {
        Singletons.reset();
        app = RuntimeEnvironment.getApplication();
        // Mail is inserted first with a null description, and Bank second with "Your money" and
        // the two flags after it set.
        DataBaseUtil.getInstance(app).insertAll(Arrays.asList(
                new LockAppBean(null, "com.example.mail", "Mail", null, false, false, false, false),
                new LockAppBean(null, "com.example.bank", "Bank", "Your money", true, true, false, false)));
    }

    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_main);
        // Up to 50 steps of 100 ms of clock, stopping as soon as a row is bound, because the list
        // fills after setup.
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }

    private static TextView text(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void listShowsStoredAppsAndPersistsLockToggles() {
        MainActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_main);
        // No dialog is left open on a plain start.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Bank is row 0 although it was stored second, so screen order differs from storage order.
        assertEquals("Bank", text(list, 0, R.id.tv_name).getText().toString());
        assertEquals("Your money", text(list, 0, R.id.tv_des).getText().toString());
        // A null description hides the description view.
        assertEquals(View.GONE, text(list, 1, R.id.tv_des).getVisibility());

        list.getChildAt(1).findViewById(R.id.iv_lock).performClick();
        list.getChildAt(0).findViewById(R.id.iv_lock).performClick();

        // getAllApp returns storage order, with Mail first, not the screen's order; after one tap
        // each, Mail is stored locked and Bank unlocked.
        List<LockAppBean> stored = DataBaseUtil.getInstance(app).getAllApp();
        assertEquals("Mail", stored.get(0).getAppName());
        assertTrue(stored.get(0).getIsLocked());
        assertFalse(stored.get(1).getIsLocked());
        // Row 1 is still Mail after the taps and shows its lock selected.
        assertTrue(list.getChildAt(1).findViewById(R.id.iv_lock).isSelected());
    }

    @Test
    public void backTwiceExits() {
        MainActivity activity = open();
        // The first back press only warns with a toast, and a second press right after finishes
        // the activity.
        activity.onBackPressed();
        assertEquals(app.getString(R.string.toast_exitapp), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockButtonAsksForUsageAccessThenOpensThePatternScreen() {
        // Marks a password as already set before the screen opens.
        SPUtil.getInstance(app).putBoolean("is_set_password", true);
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.tv_lock).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog);
        // Agreeing closes the dialog and starts the usage-access settings for a result.
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());

        // Result code 0 with access still ignored gives the refusal toast.
        shadowOf(activity).receiveResult(settings, 0, null);
        assertEquals("No privileges, no protection", ShadowToast.getTextOfLatestToast());

        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // The same code 0 with access now allowed opens the pattern screen, so the app op decides
        // the outcome, not the code.
        shadowOf(activity).receiveResult(settings, 0, null);
        Intent pattern = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetPswActivity.class.getName(), pattern.getComponent().getClassName());

        // -1 with isRight true stands for a correct pattern: the bottom bar hides, and iv_setup
        // and iv_gaoj show.
        shadowOf(activity).receiveResult(pattern, -1, new Intent().putExtra("isRight", true));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_setup).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_gaoj).getVisibility());
    }

    private void setUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }
}

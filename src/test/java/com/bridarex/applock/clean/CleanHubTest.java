/*
 * Tests CleanActivity's rows. tap clicks a row, runs the main looper and returns the next started
 * intent, or null when the row starts nothing. usageAccess sets the usage-stats app op for the
 * app's own uid and package. That setting decides whether the cache row opens CacheListActivity or
 * shows the PermissionDialog.
 */
package com.bridarex.applock.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.bridarex.applock.R;
import com.bridarex.applock.Singletons;
import com.bridarex.applock.advanced.AccelerateRocketActivity;
import com.bridarex.applock.advanced.CoolingActivity;
import com.bridarex.applock.advanced.PowerSaveActivity;
import com.bridarex.applock.main.PermissionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The clean hub's rows, the usage-access step before the cache list, the Xiaomi cool-down. */
@RunWith(RobolectricTestRunner.class)
public class CleanHubTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CleanActivity hub;

    @Before
    public void openHub() {
        Singletons.reset();
        hub = Robolectric.buildActivity(CleanActivity.class).setup().get();
    }

    @Test
    public void eachRowOpensItsScreen() {
        assertEquals(PowerSaveActivity.class.getName(), tap(R.id.tv_ps).getComponent().getClassName());
        assertEquals(CoolingActivity.class.getName(), tap(R.id.tv_cc).getComponent().getClassName());
        Intent speedUp = tap(R.id.tv_mb);
        assertEquals(AccelerateRocketActivity.class.getName(), speedUp.getComponent().getClassName());
        // The speed-up intent carries a non-negative "cache" byte count; -1 would mean the extra
        // is missing.
        assertTrue(speedUp.getLongExtra("cache", -1) >= 0);

        // cache row without usage access: the permission dialog, its button asks for the access
        usageAccess(AppOpsManager.MODE_IGNORED);
        // Null here: the row starts nothing while usage access is ignored.
        assertNull(tap(R.id.tv_jc));
        ((PermissionDialog) ShadowDialog.getLatestDialog()).getTextView().performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, request.getAction());
        // Both returns carry RESULT_OK and only the app op differs between them, so the outcome
        // follows the actual access, not the result code.
        shadowOf(hub).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("No privileges, no protection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        usageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(hub).receiveResult(request, Activity.RESULT_OK, null);
        // With access allowed, the same returned result now opens the cache list.
        assertEquals(CacheListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Later taps go straight to the list.
        assertEquals(CacheListActivity.class.getName(), tap(R.id.tv_jc).getComponent().getClassName());
    }

    @Test
    public void xiaomiWaitsFiveMinutesAfterAClean() {
        ShadowBuild.setBrand("Xiaomi");
        usageAccess(AppOpsManager.MODE_ALLOWED);
        // Setting up CleanOverActivity just before stands for a clean that has just ended.
        Robolectric.buildActivity(CleanOverActivity.class).setup();
        assertNull(tap(R.id.tv_jc));
        // So on this brand the cache row starts nothing and shows a toast instead.
        assertEquals("Mobile phones are already clean", ShadowToast.getTextOfLatestToast());
    }

    private Intent tap(int row) {
        hub.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private void usageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), mode);
    }
}

/*
 * Robolectric tests for the advanced screens, each starting from reset singletons. The tap helper
 * clicks a view, runs the main looper and takes the next started activity off the queue, so each
 * tap reads only what it opened itself. The disguise tests put LockAppBean rows into DataBaseUtil
 * first. The fake-crash tests open DisguiseCheckActivity for com.example.bank and check the
 * broadcast or home intent it sends.
 */
package com.bridarex.applock.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bridarex.applock.R;
import com.bridarex.applock.Singletons;
import com.bridarex.applock.bean.ConstantValues;
import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.clean.CleanActivity;
import com.bridarex.applock.utils.DataBaseUtil;
import com.bridarex.applock.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The advanced hub, the disguise list, the disguise check, the fake icon. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedToolsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Singletons.reset();
    }

    @Test
    public void eachHubRowOpensItsScreen() {
        Activity hub = Robolectric.buildActivity(AFActivity.class).setup().get();
        // A row that opens nothing makes tap return null, which fails the check.
        assertEquals(IntruderActivity.class.getName(), tap(hub, R.id.ll_intruder));
        assertEquals(DisguiseLockActivity.class.getName(), tap(hub, R.id.ll_camouflage));
        assertEquals(FakeIconActivity.class.getName(), tap(hub, R.id.ll_icon));
        assertEquals(CleanActivity.class.getName(), tap(hub, R.id.ll_housekeeper));
    }

    @Test
    public void fakeIconSwitchesTheEnabledLauncherEntryBothWays() {
        PackageManager pm = app.getPackageManager();
        ComponentName welcome = new ComponentName(app, "com.bridarex.applock.welcome.WelcomeActivity");
        ComponentName alias = new ComponentName(app, "com.bridarex.applock.MainActivity");
        Activity screen = Robolectric.buildActivity(FakeIconActivity.class).setup().get();

        // tap's return value is not needed here; it is called for the click and the looper run.
        tap(screen, R.id.iv_mms);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(alias));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(welcome));
        tap(screen, R.id.iv_switch);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(alias));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(welcome));
    }

    @Test
    public void disguiseIntroThenLockedAppsWithASwitchThatPersists() {
        DataBaseUtil db = DataBaseUtil.getInstance(app);
        // chat is locked, bank is locked and disguised, and maps is not locked, following the flag
        // order of app().
        db.insertAll(Arrays.asList(app("com.example.chat", true, false),
                app("com.example.bank", true, true), app("com.example.maps", false, false)));
        // Set as WelcomeActivity sets it on a first start, so the intro panel opens over the list.
        SPUtil.getInstance(app).putBoolean(ConstantValues.disguiseLockKey, true);
        Activity screen = Robolectric.buildActivity(DisguiseLockActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_activation).getVisibility());

        tap(screen, R.id.activation);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_activation).getVisibility());
        RecyclerView list = screen.findViewById(R.id.rv_disguise);
        // Two rows, the two locked apps, with maps left out.
        assertEquals(2, list.getChildCount());
        // chat is expected in the second row, although it was inserted first.
        assertEquals("com.example.chat", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText());

        // Clicking chat's row stores its flag in the database, which isCrossUnlocked then reads.
        list.getChildAt(1).performClick();
        assertTrue(db.isCrossUnlocked("com.example.chat"));
        Singletons.reset(); // the next visit reads what was stored
        screen = Robolectric.buildActivity(DisguiseLockActivity.class).setup().get();
        // The intro stays hidden on the second visit, so tapping activation stored that choice.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_activation).getVisibility());
    }

    @Test
    public void disguiseListWithoutLockedAppAsksForOne() {
        // The only app is unlocked, so the screen shows the hint title instead of a list.
        DataBaseUtil.getInstance(app).insertAll(Arrays.asList(app("com.example.maps", false, false)));
        Activity screen = Robolectric.buildActivity(DisguiseLockActivity.class).setup().get();
        assertEquals("Please at least a locked app", ((TextView) screen.findViewById(R.id.tv_title)).getText());
    }

    @Test
    public void sidewaysSwipeOnTheFakeCrashLetsTheAppThrough() {
        Activity screen = check();
        View area = screen.findViewById(R.id.cv_unlock);
        long t = SystemClock.uptimeMillis();
        // Down at (500, 300), then moves to (800, 320) and (900, 320): 300 and then 400 pixels
        // sideways and 20 down, all sharing the down time t.
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 300, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 800, 320, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_MOVE, 900, 320, 0));
        assertEquals(1, shadowOf(app).getBroadcastIntents().size()); // one unlock per swipe
        Intent skip = shadowOf(app).getBroadcastIntents().get(0);
        // The input extra is packageName, while the broadcast's is packagename. Extra keys are
        // case-sensitive, so both must stay as written.
        assertEquals("android.intent.action.SKIP", skip.getAction());
        assertEquals("com.example.bank", skip.getStringExtra("packagename"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void okOnTheFakeCrashGoesHome() {
        Activity screen = check();
        screen.findViewById(R.id.tv_ok).performClick();
        // home at once, or when the interstitial (if one is cached) is dismissed
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        // ACTION_MAIN with CATEGORY_HOME is the intent that opens the home screen.
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(screen.isFinishing());
    }

    private Activity check() {
        // com.example.bank is not in this test's database; the screen gets the package only
        // through this extra.
        Intent intent = new Intent(app, DisguiseCheckActivity.class).putExtra("packageName", "com.example.bank");
        return Robolectric.buildActivity(DisguiseCheckActivity.class, intent).setup().get();
    }

    private static LockAppBean app(String pkg, boolean locked, boolean disguised) {
        // The package name fills both the second and third arguments, and locked and disguised
        // fill the sixth and seventh.
        return new LockAppBean(null, pkg, pkg, "", false, locked, disguised, false);
    }

    /** Taps the view and answers the class of the screen it opens, if any. */
    private String tap(Activity screen, int id) {
        // performClick runs the listener at once; idle then runs anything it posted, such as a
        // started activity.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        // null when the tap opened nothing.
        return next == null ? null : next.getComponent().getClassName();
    }
}

/*
 * reset writes static fields by reflection. Nulling the two instance fields makes the next
 * getInstance build on the current test's Application. installLauncherApp registers a package, an
 * activity and a MAIN/LAUNCHER filter through the package manager's shadow, so
 * queryIntentActivities returns that activity as a launcher entry.
 */
package com.bridarex.applock;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bridarex.applock.utils.DataBaseUtil;
import com.bridarex.applock.utils.SPUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric keeps static fields from one test to the next, while each test has a new
 * Application with new files: the app's singletons that hold a context are dropped before each test.
 */
public final class Singletons {

    /**
     * Call this before the test first uses SPUtil or DataBaseUtil; an instance built earlier would
     * keep the previous test's context.
     */
    public static void reset() {
        set(SPUtil.class, "instance", null);
        set(DataBaseUtil.class, "instance", null);
        // ButterKnife's click listener turns itself off after a click until a message on the main
        // looper turns it on again; a test ending before that would swallow the next test's first click.
        set(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Installs an app with a launcher entry (its activity packageName + ".Main") and a label. */
    public static void installLauncherApp(String packageName, String label, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.uid = uid;
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).installPackage(info);
        // The class name packageName + ".Main" only has to match the component the filter is added
        // for.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(pm).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(component, filter);
    }

    /**
     * getDeclaredField sees only fields declared on that class itself, and setAccessible opens
     * private ones. The null target works because the fields are static. A missing field throws
     * NoSuchFieldException, which fails the test as an AssertionError.
     */
    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

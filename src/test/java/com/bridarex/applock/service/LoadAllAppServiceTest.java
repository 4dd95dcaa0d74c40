/*
 * Runs LoadAllAppService's work by hand against launcher apps installed into the shadow package
 * manager. Each run is followed by reading the database's package names. The first run, selected
 * by the is_first_initdb flag, fills the table. Later runs must add new installs and drop removed
 * packages while keeping the rest.
 */
package com.bridarex.applock.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.bridarex.applock.Singletons;
import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.utils.DataBaseUtil;
import com.bridarex.applock.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeSet;

/** The sync of the launcher apps into the database, first fill then installs and removals. */
@RunWith(RobolectricTestRunner.class)
public class LoadAllAppServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Singletons.reset();
    }

    @Test
    public void firstFillThenAddsInstalledAndDropsRemovedApps() {
        // The settings package is installed as a launcher app, but it never appears in the synced
        // list.
        Singletons.installLauncherApp("com.android.settings", "com.android.settings", 0);
        Singletons.installLauncherApp("com.example.chat", "com.example.chat", 0);
        // This flag sends the first run down the initial-fill path.
        SPUtil.getInstance(app).putBoolean("is_first_initdb", true);
        assertEquals("[com.example.chat]", syncedPackages());

        Singletons.installLauncherApp("com.example.maps", "com.example.maps", 0);
        assertEquals("[com.example.chat, com.example.maps]", syncedPackages());

        // Both the launcher intent filter and the package are removed, so chat no longer shows up
        // in either package lookup.
        shadowOf(app.getPackageManager()).clearIntentFilterForActivity(launcherOf("com.example.chat"));
        shadowOf(app.getPackageManager()).removePackage("com.example.chat");
        assertEquals("[com.example.maps]", syncedPackages());
    }

    private static ComponentName launcherOf(String pkg) {
        return new ComponentName(pkg, pkg + ".Main");
    }

    /** One run of the service's work, as its worker thread does it. */
    private String syncedPackages() {
        // onHandleIntent is called directly on the test thread, so the database is already updated
        // when it returns.
        Robolectric.setupService(LoadAllAppService.class).onHandleIntent(new Intent(app, LoadAllAppService.class));
        // A TreeSet sorts and deduplicates, so the comparison does not depend on the database's
        // row order.
        TreeSet<String> names = new TreeSet<>();
        for (LockAppBean bean : DataBaseUtil.getInstance(app).getAllApp()) {
            names.add(bean.getPackageName());
        }
        return names.toString();
    }
}

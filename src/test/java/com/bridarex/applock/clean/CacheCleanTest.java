/*
 * Robolectric tests for the cache list and its cleaning run. scanStoredApps installs four apps and
 * stores them in the database. It feeds their cache sizes to the CacheStats shadow through
 * CACHE_BY_UID, keyed by uid, then opens CacheListActivity and waits for the scan. Cleaning is
 * driven by hand: startCleaning taps clean, and showPage builds settings windows from nodes the
 * Nodes shadow can search and hands them to CleanService. backsAtLastClick records how many global
 * actions had been performed when a button was clicked.
 */
package com.bridarex.applock.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.bridarex.applock.R;
import com.bridarex.applock.Singletons;
import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.utils.DataBaseUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStorageStatsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The cache list scans the stored apps' caches (storage stats), preselects those over 200 KB
 * and cleans them one by one through CleanService on each app's details page, then shows the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CacheCleanTest.CacheStats.class, CacheCleanTest.Nodes.class})
public class CacheCleanTest {
    private static final long KB = 1024;
    // Static because the shadow classes are static and cannot reach the test instance; each setup
    // writes the same four uids again.
    private static final Map<Integer, Long> CACHE_BY_UID = new HashMap<>();
    private static final String DETAILS = "com.android.settings.applications.InstalledAppDetailsTop";
    // Written by the click listeners in showPage and read after a page has been answered.
    private static int backsAtLastClick;

    private final Application app = RuntimeEnvironment.getApplication();
    private CacheListActivity screen;

    @Before
    public void scanStoredApps() throws InterruptedException {
        Singletons.reset();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", app.getFilesDir(), "Internal", Process.myUserHandle(), "mounted").build());
        // an SD card beside it: the apps' caches are still measured once each
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "sdcard", app.getCacheDir(), "SD card", Process.myUserHandle(), "mounted").setIsPrimary(false).build());
        List<LockAppBean> stored = new ArrayList<>();
        String[] names = {"Alpha", "Beta", "Gamma", "Delta"};
        // One app above the 200 KB mark, one the largest, one below the mark and one with nothing
        // to list.
        long[] caches = {300 * KB, 1024 * KB, 100 * KB, 0};
        for (int i = 0; i < names.length; i++) {
            String pkg = "com.test." + names[i].toLowerCase();
            // The uids 20000 to 20003 are the keys the CacheStats shadow looks up.
            Singletons.installLauncherApp(pkg, names[i], 20000 + i);
            CACHE_BY_UID.put(20000 + i, caches[i]);
            stored.add(new LockAppBean(null, pkg, names[i], "", false, false, false, false));
        }
        DataBaseUtil.getInstance(app).insertAll(stored);

        screen = Robolectric.buildActivity(CacheListActivity.class).setup().get();
        // Waits while the loading animation shows, for at most 200 rounds of 20 ms; Thread.sleep
        // gives work off the main thread real time to finish, and idle runs whatever it posted
        // back.
        for (int i = 0; i < 200 && screen.findViewById(R.id.ll_anim).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void scanListsCachedAppsLargestFirstWithThoseOver200KbChecked() {
        // Delta's empty cache gives no row, and Gamma is listed but unchecked at 100 KB.
        assertEquals(Arrays.asList("Beta " + size(1024 * KB) + " +", "Alpha " + size(300 * KB) + " +",
                "Gamma " + size(100 * KB) + " -"), rows());
        // The total counts checked rows only: 1024 + 300 = 1324 KB, with Gamma's 100 KB left out.
        assertEquals(size(1324 * KB), text(screen.findViewById(R.id.tv_cachesize)));
    }

    @Test
    public void cleanWithNothingCheckedTellsSo() {
        RecyclerView list = screen.findViewById(R.id.rl_cache);
        // Unchecking Beta and Alpha, the two checked rows, brings the total to zero.
        list.getChildAt(0).findViewById(R.id.iv_check).performClick();
        list.getChildAt(1).findViewById(R.id.iv_check).performClick();
        assertEquals(size(0), text(screen.findViewById(R.id.tv_cachesize)));

        screen.findViewById(R.id.tv_clean).performClick();
        assertEquals("Please select at least one app to clean up", ShadowToast.getTextOfLatestToast());
        // Nothing is started when the clean is refused.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cleaningOpensEachCheckedAppThenTheResult() {
        startCleaning();
        // Alpha's page opens first although Beta heads the list.
        assertEquals("package:com.test.alpha", nextDetailsPage());

        CleanService service = Robolectric.setupService(CleanService.class);
        AccessibilityNodeInfo clearCache = clearCacheOnDetailsPage(service);
        assertTrue(shadowOf(clearCache).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        // clear cache is clicked before the storage page is left, with one back for its two matches
        assertEquals(0, backsAtLastClick);
        // Two global actions in all are performed for Alpha's pages.
        assertEquals(2, shadowOf(service).getGlobalActionsPerformed().size());
        // Answering Alpha's pages is what moves the run on to Beta.
        assertEquals("package:com.test.beta", nextDetailsPage());

        clearCacheOnDetailsPage(service);
        // After the last app, one second of clock lets the result screen start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent over = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanOverActivity.class.getName(), over.getComponent().getClassName());
        CleanOverActivity result = Robolectric.buildActivity(CleanOverActivity.class, over).setup().get();
        // The result reports the checked total of 1324 KB.
        assertEquals("Cleaning rubbish " + size(1324 * KB), text(result.findViewById(R.id.tv_over)));
    }

    @Test
    public void homeTwiceWhileCleaningEndsItOnceTenSecondsLater() {
        startCleaning();
        for (int press = 0; press < 2; press++) {
            // A close-system-dialogs broadcast with reason "homekey" stands for a home press.
            app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Ten more seconds of clock pass before the list must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(screen.isFinishing());
    }

    private void startCleaning() {
        // The service is enabled and overlays are allowed before the tap, so the run starts with
        // both in place.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.bridarex.applock/com.bridarex.applock.clean.CleanService");
        ShadowSettings.setCanDrawOverlays(true);
        // the overlay's endless icon animation runs one frame per 15 ms of clock, not all at once
        ShadowChoreographer.setPaused(true);
        screen.findViewById(R.id.tv_clean).performClick();
        // Half a second of clock for the first details page to be started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private String nextDetailsPage() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Each app's page is the system app-details screen, and its data string is "package:" plus
        // the package name.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        return intent.getDataString();
    }

    /** The system pages as CleanService meets them: details, storage (clear cache), details again. */
    private static AccessibilityNodeInfo clearCacheOnDetailsPage(CleanService service) {
        // First comes the details page, whose only button is Internal storage.
        showPage(service, DETAILS, "Internal storage");
        // Then the storage page with two matching Clear cache buttons; the last one built is
        // returned.
        AccessibilityNodeInfo clearCache = showPage(service, "com.android.settings.SubSettings", "Clear cache", "Clear cache");
        // Back on the details page, after which the next app's page is expected.
        showPage(service, DETAILS, "Internal storage");
        return clearCache;
    }

    /** A page with these clickable texts; answers the last, and notes the backs done at each click. */
    private static AccessibilityNodeInfo showPage(CleanService service, String page, String... buttons) {
        // The root's children are the only nodes the Nodes shadow searches.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo node = null;
        for (String button : buttons) {
            node = AccessibilityNodeInfo.obtain();
            node.setText(button);
            node.setClickable(true);
            node.setEnabled(true);
            shadowOf(node).setOnPerformActionListener((action, arguments) -> {
                // Records how many global actions had been performed at the moment of the click,
                // so 0 means the click came before any back.
                backsAtLastClick = shadowOf(service).getGlobalActionsPerformed().size();
                return true;
            });
            shadowOf(root).addChild(node);
        }
        // The root is set before the event, so the service finds the page's nodes while it handles
        // the event.
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.android.settings");
        // The page class is the only thing that differs between the events of the three pages.
        event.setClassName(page);
        service.onAccessibilityEvent(event);
        // Null when no buttons are given.
        return node;
    }

    private List<String> rows() {
        RecyclerView list = screen.findViewById(R.id.rl_cache);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row.findViewById(R.id.tv_name)) + " " + text(row.findViewById(R.id.tv_cache))
                    + (row.findViewById(R.id.iv_check).isSelected() ? " +" : " -"));
        }
        return rows;
    }

    private String size(long bytes) {
        return Formatter.formatFileSize(app, bytes);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The system's storage stats: each uid's cache as the test set it. */
    @Implements(StorageStatsManager.class)
    public static class CacheStats extends ShadowStorageStatsManager {
        @Implementation
        protected StorageStats queryStatsForUid(UUID volume, int uid) {
            StorageStats stats = new StorageStats();
            // The volume argument is ignored, so every mounted volume reports the same cache for a
            // uid.
            stats.cacheBytes = CACHE_BY_UID.get(uid);
            return stats;
        }
    }

    /** Nodes found by their text among a window root's children, as the system's search does. */
    @Implements(AccessibilityNodeInfo.class)
    public static class Nodes extends ShadowAccessibilityNodeInfo {
        @RealObject
        private AccessibilityNodeInfo node;

        @Implementation
        protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text) {
            List<AccessibilityNodeInfo> found = new ArrayList<>();
            // Only direct children are searched, and a match needs the whole text equal ignoring
            // case, not a substring; String.valueOf turns a missing text into "null".
            for (int i = 0; i < node.getChildCount(); i++) {
                if (text.equalsIgnoreCase(String.valueOf(node.getChild(i).getText()))) {
                    found.add(node.getChild(i));
                }
            }
            return found;
        }
    }
}

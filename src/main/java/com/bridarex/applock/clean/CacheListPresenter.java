/*
 * Looks up the cache size of each app from DataBaseUtil's list on a worker thread and reports
 * every result to the view's showAppCache. From API 26 the lookup is synchronous through
 * StorageStatsManager; below that it calls PackageManager.getPackageSizeInfo by reflection and
 * reports from the statsObserver callback. loadedApps is shared with every report so the view can
 * tell when the last app has been counted. The loop waits 100 ms between apps.
 */
package com.bridarex.applock.clean;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.mvp.BasePresenter;
import com.bridarex.applock.utils.DataBaseUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public class CacheListPresenter extends BasePresenter<ICacheListContact.ICacheListView>
        implements ICacheListContact.ICacheListPresenter {

    private final Activity activity;
    private PackageManager packageManager;
    /**
     * Receives results from getPackageSizeInfo on a binder thread; it reports them only while a
     * view is attached, and ignores succeeded.
     */
    private IPackageStatsObserver.Stub statsObserver = new IPackageStatsObserver.Stub() {
        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
            if (isViewAttached()) {
                view.showAppCache(pStats.cacheSize, pStats.packageName, loadedApps);
            }
        }

    };
    /**
     * Assigned on the worker thread before any lookup starts, so every report carries the full
     * list.
     */
    private List<LockAppBean> loadedApps;

    public CacheListPresenter(Activity activity) {

        this.activity = activity;
        packageManager = activity.getPackageManager();
    }

    @Override
    public void getAppCache() {
        new Thread() {
            @Override
            public void run() {
                loadedApps = DataBaseUtil.getInstance(activity).getAllApp();
                for (LockAppBean lockApp : loadedApps) {
                    String packageName = lockApp.getPackageName();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        queryStorageStats(packageName);
                    } else {
                        getCacheSizeLegacy(packageName);
                    }
                    try {
                        // Waits 100 ms between apps, so 50 apps take at least five seconds before
                        // the last query starts.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * getPackageSizeInfo(String, IPackageStatsObserver) is looked up and invoked by reflection.
     * Any exception is printed, and then this app gets no report, so the view's count never
     * reaches the total.
     */
    private void getCacheSizeLegacy(String packageName) {
        try {
            Class[] args = new Class[2];
            args[0] = String.class;
            args[1] = IPackageStatsObserver.class;
            Method getPackageSizeInfo = Class.forName("android.content.pm.PackageManager").getMethod("getPackageSizeInfo", args);
            getPackageSizeInfo.invoke(packageManager, packageName, statsObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void queryStorageStats(String packageName) {
        StorageStatsManager storageStatsManager = (StorageStatsManager) activity.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        // Reports once, for the primary volume, with the default volume's UUID.
        for (StorageVolume volume : storageManager.getStorageVolumes()) {
            if (!volume.isPrimary()) {
                continue;
            }
            final UUID uuid = StorageManager.UUID_DEFAULT;
            int uid = -1;
            try {
                uid = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).uid;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            StorageStats stats;
            try {
                stats = storageStatsManager.queryStatsForUid(uuid, uid);
            } catch (IOException e) {
                e.printStackTrace();
                stats = null;
            }
            if (isViewAttached()) {
                // 查询失败时按无缓存处理
                view.showAppCache(stats != null ? stats.getCacheBytes() : 0L, packageName, loadedApps);
            }
        }
    }
}

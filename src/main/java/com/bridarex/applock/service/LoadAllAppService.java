/*
 * Keeps a stored table of launchable apps in step with what the package manager reports, doing one
 * pass per start intent on the IntentService worker thread. onCreate fetches the PackageManager
 * and the shared DataBaseUtil. onHandleIntent then lists every activity that answers
 * MAIN/LAUNCHER. It either seeds the table on the first run or adds and removes rows by comparing
 * package names, and a preference flag under "is_first_initdb" picks which branch runs.
 */
package com.bridarex.applock.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.utils.AppInfoProvider;
import com.bridarex.applock.utils.DataBaseUtil;
import com.bridarex.applock.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>A service that syncs the launchable applications into the database.</p>
 */
public class LoadAllAppService extends IntentService {

    /**
     * Both fields are filled in onCreate, which the service lifecycle always runs before
     * onHandleIntent.
     */
    private PackageManager packageManager;
    private DataBaseUtil dataBaseUtil;

    public LoadAllAppService(){
        super("LoadAllAppService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        packageManager = getPackageManager();
        dataBaseUtil = DataBaseUtil.getInstance(getApplicationContext());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // MAIN with no data plus the LAUNCHER category yields one ResolveInfo per launcher
        // activity, so a package with two such activities appears twice in allApps.
        Intent queryIntent = new Intent(Intent.ACTION_MAIN,null);
        queryIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> allApps = packageManager.queryIntentActivities(queryIntent, 0);

        // if this is the first time startup, we need init database with all apps.
        boolean isFirst = SPUtil.getInstance(getApplicationContext()).getBoolean("is_first_initdb");
        if (isFirst){
            // The flag is written false before the insert, so every later run takes the diff
            // branch below.
            SPUtil.getInstance(getApplicationContext()).putBoolean("is_first_initdb",false);
            List<LockAppBean> lockAppBeans = AppInfoProvider.buildLockAppBeans(getApplicationContext(), allApps);
            dataBaseUtil.insertAll(lockAppBeans);
        }else{
            // otherwise add the newly installed apps to the database
            List<LockAppBean> installedApp = dataBaseUtil.getAllApp();
            // The branch is chosen by counts alone, not by package names. With 40 entries and 37
            // rows it adds, with 40 and 38 it does nothing, and with 40 and 39 it removes.
            if (allApps.size()-2>installedApp.size()){
                List<ResolveInfo> installedThisTime = new ArrayList<>();
                List<String> pkgs = new ArrayList<>();
                for (LockAppBean bean : installedApp){
                    pkgs.add(bean.getPackageName());
                }
                for (ResolveInfo resolveInfo : allApps){
                    // Any launcher entry whose package has no stored row is queued, one bean per
                    // entry.
                    if (!pkgs.contains(resolveInfo.activityInfo.packageName)){
                        installedThisTime.add(resolveInfo);
                    }
                }

                List<LockAppBean> lockAppBeans = AppInfoProvider.buildLockAppBeans(getApplicationContext(), installedThisTime);
                dataBaseUtil.insertAll(lockAppBeans);
            }else if (allApps.size()-2<installedApp.size()){
                // or remove the uninstalled app
                List<LockAppBean> uninstallApps = new ArrayList<>();
                List<String> installedPkgs = new ArrayList<>();
                for (ResolveInfo resolveInfo : allApps){
                    String name = resolveInfo.activityInfo.packageName;
                    // This hardcoded package never enters the present set, so a stored row for it
                    // would count as uninstalled and be deleted.
                    if (!name.equals("com.bridarex.applock")){
                        installedPkgs.add(name);
                    }
                }
                for (LockAppBean appBean : installedApp){
                    if (!installedPkgs.contains(appBean.getPackageName())){
                        uninstallApps.add(appBean);
                    }
                }
                // The rows removed are the exact beans returned by getAllApp, deleted one by one
                // through the DAO.
                dataBaseUtil.deleteAll(uninstallApps);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only this service's reference is dropped; the DataBaseUtil singleton itself stays alive.
        dataBaseUtil = null;
        super.onDestroy();
    }
}

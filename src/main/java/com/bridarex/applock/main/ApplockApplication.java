/*
 * Runs app-wide setup at process start, but only in the process whose name equals the package
 * name, so other processes of the app skip it. getProcessName finds the current process's name by
 * matching its pid against ActivityManager's list of running processes.
 */
package com.bridarex.applock.main;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.pelveno.AppContext;
import com.pelveno.stats.Analytics;
import com.bridarex.applock.config.RemoteConfigManager;

import java.util.List;

public class ApplockApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // 获取当前进程号
        int pid = android.os.Process.myPid();
        // 获取进程的名字
        String processName = getProcessName(getApplicationContext(), pid);
        // 判断包名是否与当前包名一致
        if (TextUtils.equals(processName, getPackageName())) {
            // Reached only on an exact name match. A null process name counts as no match, so all
            // three init calls are skipped.
            AppContext.INSTANCE.init(getApplicationContext());
            // 初始化远程配置
            RemoteConfigManager.getInstance().initRemoteConfig();
            Analytics.INSTANCE.init(getApplicationContext());
        }
    }

    /**
     * 通过进程ID 获取进程名称
     * @param context
     * @param pid  进程id
     * @return  当前进程的包名
     */
    public static String getProcessName(Context context, int pid) {
        // 获取ActivityManager
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = null;
        if (am != null){
            // 获取正在运行的进程
           runningApps = am.getRunningAppProcesses();
        }

        // Returns null when the service is missing or gives no list; if no entry has this pid, the
        // loop falls through to the null below.
        if (runningApps == null){
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            // 遍历后对比进程id 返回包名
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }
}

/*
 * Loads every stored LockAppBean off the main thread and hands the list to the attached view. Each
 * loadApps call starts a new AsyncTask on the shared thread pool, so overlapping calls run in
 * parallel and each delivers its own result.
 */
package com.bridarex.applock.main;

import android.app.Activity;
import android.os.AsyncTask;

import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.mvp.BasePresenter;
import com.bridarex.applock.utils.DataBaseUtil;

import java.util.List;

public class MainPresenter extends BasePresenter<IMainContact.IMainView> implements IMainContact.IMainPresenter{

    private DataBaseUtil dataBaseUtil;
    /**
     * Holds only the latest task; starting a new one does not cancel earlier ones.
     */
    private AppInfoProvide appInfoTask;

    public MainPresenter(Activity activity){
        dataBaseUtil=DataBaseUtil.getInstance(activity);
    }

    public void loadApps() {
        appInfoTask = new AppInfoProvide();
        appInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // 数据加载类
    private class AppInfoProvide extends AsyncTask<Void,Void,List<LockAppBean>>{
        @Override
        protected List<LockAppBean> doInBackground(Void... voids) {
            return queryApps(voids);
        }

        @Override
        protected void onPostExecute(List<LockAppBean> apps) {
            deliverApps(apps);
        }

        protected List<LockAppBean> queryApps(Void... voids) {
            // 调用数据库操作类方法
            return dataBaseUtil.getAllApp();
        }

        protected void deliverApps(List<LockAppBean> apps) {
            // Runs on the main thread through onPostExecute; if no view is attached, the list is
            // dropped.
            if (isViewAttached()) {
                // 调用view方法
                view.showAppList(apps);
            }
        }
    }
}

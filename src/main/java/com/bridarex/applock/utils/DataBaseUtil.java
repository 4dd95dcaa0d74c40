/*
 * Lazily builds one process-wide GreenDAO session over "lock_app_info.db" and serves the queries
 * on LockAppBean rows that the services and screens share. Rows are selected by their locked,
 * cross-unlock, system and package name properties, with bulk insert and delete plus single
 * update. Reads and inserts lock on the instance, while deleteAll and update do not.
 */
package com.bridarex.applock.utils;

import android.content.Context;

import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.greendao.gen.DaoMaster;
import com.bridarex.applock.greendao.gen.DaoSession;
import com.bridarex.applock.greendao.gen.LockAppBeanDao;

import java.util.List;

/**
 * <p>This class wraps the GreenDAO access to the local storage,
 * Those apps are stored into SQLite with {@link LockAppBean}
 * plus this class is a singleton.</p>
 */
public class DataBaseUtil {

    private LockAppBeanDao lockAppBeanDao;
    private static volatile DataBaseUtil instance;

    private DataBaseUtil(Context context){
        // The database is opened for writing at construction, on the context of whichever caller
        // arrives first.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "lock_app_info.db", null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        DaoSession daoSession = daoMaster.createSession();
        lockAppBeanDao = daoSession.getLockAppBeanDao();
    }

    /**
     * Double-checked locking on the volatile field builds exactly one instance; any context passed
     * on later calls is ignored.
     */
    public static DataBaseUtil getInstance(Context context){
        if (instance == null){
            synchronized (DataBaseUtil.class){
                if (instance == null){
                    instance = new DataBaseUtil(context);
                }
            }
        }
        return instance;
    }

    public synchronized List<LockAppBean> getAllApp() {
        // Every row, sorted descending on the locked property.
        return lockAppBeanDao.queryBuilder()
                .orderDesc(LockAppBeanDao.Properties.isLockedProperty).list();
    }

    public synchronized List<LockAppBean> getLockedApp(){
        // Only rows whose locked property equals "TRUE", with cross-unlocked rows sorted first by
        // descending order.
        return lockAppBeanDao.queryBuilder()
                .where(LockAppBeanDao.Properties.isLockedProperty.eq("TRUE"))
                .orderDesc(LockAppBeanDao.Properties.isCrossUnlockProperty).list();
    }

    public synchronized List<LockAppBean> getUnSystemApp(){
        return lockAppBeanDao.queryBuilder()
                .where(LockAppBeanDao.Properties.isSystemProperty.eq("FALSE")).list();
    }


    /**
     * to check whether this app is attached with cross unlock status.
     */
    public synchronized boolean isCrossUnlocked(String packageName){
        // Returns true if any row for the package has the flag set, so duplicate rows do not
        // matter; no match or an empty list gives false.
        List<LockAppBean> list = lockAppBeanDao.queryBuilder()
                .where(LockAppBeanDao.Properties.packageNameProperty.eq(packageName)).list();
        if (list != null && list.size()>0){
            for (LockAppBean appBean : list){
                if(appBean.getIsCrossUnlock()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * check whether this app is attached with locked status.
     */
    public synchronized boolean isLocked(String packageName){
        // Runs on every polling pass, so it costs one query about every 700 ms; like
        // isCrossUnlocked, any matching row with the flag set wins.
        List<LockAppBean> list = lockAppBeanDao.queryBuilder()
                .where(LockAppBeanDao.Properties.packageNameProperty.eq(packageName)).list();
        if (list != null && list.size()>0){
            for (LockAppBean appBean : list){
                if (appBean.getIsLocked()){
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized void insertAll(List<LockAppBean> targets){
        // Rows are inserted one at a time with no duplicate check, so a package can end up in
        // several rows.
        for (LockAppBean appBean : targets){
            lockAppBeanDao.insert(appBean);
        }
    }

    public void deleteAll(List<LockAppBean> appBeans){
        for (LockAppBean appBean : appBeans){
            lockAppBeanDao.delete(appBean);
        }
    }

    public void update(LockAppBean appBean){
        lockAppBeanDao.update(appBean);
    }
}

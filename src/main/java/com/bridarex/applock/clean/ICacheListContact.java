package com.bridarex.applock.clean;

import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.mvp.IView;

import java.util.List;

/**
 * MVP contract for the cache list. The view receives one app's cache size and package name, with
 * the list of loaded apps.
 */
public interface ICacheListContact {
    interface ICacheListView extends IView {
        void showAppCache(long cacheSize, String packageName, List<LockAppBean> loadedApps);

    }

    interface ICacheListPresenter {
        void getAppCache();
    }

}

package com.bridarex.applock.clean;

import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.mvp.IView;

import java.util.List;

/**
 * MVP contract for the cache list. The view receives the total cache size, its display text and
 * the per-app list.
 */
public interface ICacheListContact {
    interface ICacheListView extends IView {
        void showAppCache(long allCacheSize, String allCacheSizeStr, List<LockAppBean> appCaches);

    }

    interface ICacheListPresenter {
        void getAppCache();
    }

}

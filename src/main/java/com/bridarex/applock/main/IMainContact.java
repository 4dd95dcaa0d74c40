/*
 * Couples the main screen's view, which is handed the list of lockable apps, with its presenter
 * type.
 */
package com.bridarex.applock.main;

import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.mvp.IView;

import java.util.List;

/**
 * Contract between the main screen and its presenter.
 */
public interface IMainContact {
    /**
     * Declares no methods.
     */
    interface IMainPresenter{

    }

    /**
     * Extends IView, so implementers also meet that interface's contract.
     */
    interface IMainView extends IView {
        /**
         * May receive null or an empty list.
         */
        void showAppList(List<LockAppBean> list);
    }
}

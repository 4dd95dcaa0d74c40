/*
 * Holds at most one view reference between attachView and detachView, so callers can test
 * isViewAttached before touching the view.
 */
package com.bridarex.applock.mvp;

public abstract class BasePresenter<T extends IView> implements IPresenter<T> {
    protected T view;

    public void attachView(T view) {
        this.view = view;
    }

    /**
     * The argument is ignored; the stored view is cleared whatever is passed.
     */
    public void detachView(T view) {
        this.view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}

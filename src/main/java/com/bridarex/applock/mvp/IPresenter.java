/*
 * Marker type for presenters, parameterised by the view type they drive; it declares no methods.
 */
package com.bridarex.applock.mvp;

public interface IPresenter<T extends IView> {
}

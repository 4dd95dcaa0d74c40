/*
 * Groups the empty view and presenter contracts for setting a pattern password.
 */
package com.bridarex.applock.password;

import com.bridarex.applock.mvp.IView;

/**
 * 设置密码
 */

public interface ISetPswContact {

    interface ISetPswView extends IView {

    }

    interface ISetPswPresenter {

    }
}

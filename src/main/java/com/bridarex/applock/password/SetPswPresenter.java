package com.bridarex.applock.password;

import com.bridarex.applock.mvp.BasePresenter;

/**
 * 设置密码
 */

public class SetPswPresenter extends BasePresenter<ISetPswContact.ISetPswView> implements ISetPswContact.ISetPswPresenter {
}

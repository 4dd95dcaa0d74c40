/*
 * Gives every screen a shared lifecycle: onCreate inflates the subclass layout, makes the status
 * bar transparent, registers the activity with ActivityController, builds and attaches the
 * presenter and records entry. onDestroy detaches the presenter and unregisters the activity.
 * onResume and onPause mark the start and end of page timing in Analytics. Subclasses supply the
 * layout and presenter through the two abstract hooks, which run inside super.onCreate, so those
 * hooks cannot rely on fields the subclass sets later in its own onCreate.
 */
package com.bridarex.applock.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.pelveno.stats.Analytics;
import com.bridarex.applock.advanced.AccelerateRocketActivity;
import com.bridarex.applock.advanced.DisguiseCheckActivity;
import com.bridarex.applock.password.CheckPswActivity;
import com.bridarex.applock.password.SetPswActivity;
import com.bridarex.applock.utils.ActivityController;
import com.bridarex.applock.utils.StatusBarUtil;

public abstract class BaseMvpActivity<T extends BasePresenter> extends Activity implements IView {
    /**
     * Null whenever createPresenter returns null, so subclasses must check it before use.
     */
    protected T presenter;

    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        StatusBarUtil.setTransparent(this);
        // These screens keep the default status bar mode; all others use light mode
        if (!(this instanceof SetPswActivity) && !(this instanceof CheckPswActivity) && !(this instanceof DisguiseCheckActivity) && !(this instanceof AccelerateRocketActivity)) {
            StatusBarUtil.setLightMode(this);
        }
        ActivityController.register(this);
        initPresenter();
        Analytics.INSTANCE.trackActivityEntry(getApplicationContext(), getClass());

    }

    /**
     * A null presenter is allowed and simply skips attaching, which lets screens without presenter
     * logic opt out.
     */
    private void initPresenter() {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy drops the presenter's reference to this activity, so
        // isViewAttached reports false for any work that finishes later.
        if (presenter != null) {
            presenter.detachView(this);
        }
        ActivityController.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.INSTANCE.trackPageStart(getClass());
        Analytics.INSTANCE.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.INSTANCE.trackPageEnd(getClass());
        Analytics.INSTANCE.onPause(this);
    }
}

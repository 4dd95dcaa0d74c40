/*
 * Switches the app between a default state and an "mms" disguise by enabling one of two activity
 * components and disabling the other through PackageManager. onCreate binds the views, sets the
 * two option images from the saved FAKE_ICON_ENABLED flag and builds the component names. Clicks
 * then call setDisguised, which flips the components, updates the images, shows a toast and saves
 * the flag. In both branches exactly one of ivMms and ivSwitch is selected, matching the saved
 * flag. A banner ad is requested on each resume, and an interstitial ad slot is released on
 * destroy.
 */
package com.bridarex.applock.advanced;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelveno.AdManager;
import com.pelveno.config.AdPosition;
import com.pelveno.stats.Analytics;
import com.bridarex.applock.R;
import com.bridarex.applock.bean.ConstantValues;
import com.bridarex.applock.mvp.BaseMvpActivity;
import com.bridarex.applock.mvp.BasePresenter;
import com.bridarex.applock.utils.SPUtil;
import com.bridarex.applock.utils.ToastUtil;

public class FakeIconActivity extends BaseMvpActivity<BasePresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.iv_mms)
    ImageView ivMms;
    @BindView(R.id.ad_container)
    FrameLayout adContainer;
    @BindView(R.id.iv_mms_icon)
    ImageView ivMmsIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Both components are built in initComponents, so they are null until onCreate has run.
     */
    private ComponentName welcomeComponent;
    private ComponentName mainComponent;
    private PackageManager packageManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Restore the options from the saved flag: ivMms selected means disguised, and ivSwitch
        // selected means default.
        if (SPUtil.getInstance(this).getBoolean(ConstantValues.FAKE_ICON_ENABLED)) {
            ivMms.setSelected(true);
            ivSwitch.setSelected(false);
        } else {
            ivMms.setSelected(false);
            ivSwitch.setSelected(true);
        }
        // This must run before any click, because setDisguised uses packageManager and both
        // component names.
        initComponents();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fakeicon;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; this screen does its work without one.
        return null;
    }

    private void initComponents() {
        packageManager = getPackageManager();
        // Components are named by fully qualified class name, and getBaseContext supplies this
        // app's package.
        welcomeComponent = new ComponentName(getBaseContext(), "com.bridarex.applock.welcome.WelcomeActivity");
        mainComponent = new ComponentName(getBaseContext(), "com.bridarex.applock.MainActivity");

    }

    /**
     * Back finishes the screen. ivMms turns the disguise on and ivSwitch turns it off, each
     * logging an analytics event first. Clicking the option that is already selected still reruns
     * setDisguised, but the enable and disable helpers then skip their PackageManager calls.
     */
    @OnClick({R.id.iv_back, R.id.iv_mms, R.id.iv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_mms:
                Analytics.INSTANCE.trackEventByName("af_fakeicon_open");
                setDisguised(true);
                break;
            case R.id.iv_switch:
                Analytics.INSTANCE.trackEventByName("af_fakeicon_close");
                setDisguised(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the fakeIconFinishInterstitial ad slot; this screen never shows it.
        AdManager.Companion.getInstance().release(AdPosition.Companion.fakeIconFinishInterstitial());
    }

    /**
     * In each branch the component for the new state is enabled before the other is disabled, so
     * at no step are both components disabled.
     */
    private void setDisguised(boolean disguised) {
        //设置伪装
        if (disguised) {
            enableComponent(mainComponent);
            disableComponent(welcomeComponent);
            ivSwitch.setSelected(false);
            ivMms.setSelected(true);
            ToastUtil.show(this, "disguise as mms");
            SPUtil.getInstance(this).putBoolean(ConstantValues.FAKE_ICON_ENABLED, true);
        } else {
            enableComponent(welcomeComponent);
            disableComponent(mainComponent);
            ivSwitch.setSelected(true);
            ivMms.setSelected(false);
            ToastUtil.show(this, "return to the default");
            SPUtil.getInstance(this).putBoolean(ConstantValues.FAKE_ICON_ENABLED, false);
        }
    }

    /**
     * Skips the call only when the component is already explicitly enabled. A component in the
     * default state is still set explicitly. DONT_KILL_APP keeps the app's process running through
     * the change.
     */
    private void enableComponent(ComponentName componentName) {
        if (packageManager.getComponentEnabledSetting(componentName) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            return;
        }
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Mirrors enableComponent: it returns early only when the component is already explicitly
     * disabled.
     */
    private void disableComponent(ComponentName componentName) {
        if (packageManager.getComponentEnabledSetting(componentName) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            return;
        }
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is requested into adContainer on every resume, not only on the first.
        AdManager.Companion.getInstance().showBanner(AdPosition.Companion.fakeIcon(), adContainer);
    }
}

/*
 * Settings screen that restores the notification, line-display and exit-versus-screen choices from
 * SPUtil into its controls, then writes each change back as the user taps. Views come from
 * ButterKnife binding, which must finish before restoreSettings reads them. Taps go through
 * onViewClicked and radio changes through a group listener, with some of them logging named
 * analytics events. A banner ad is requested for the settings slot on each resume and released on
 * destroy. The presenter hook returns null, so the base class attaches nothing.
 */
package com.bridarex.applock.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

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
import com.bridarex.applock.password.SetPswActivity;
import com.bridarex.applock.utils.SPUtil;
import com.bridarex.applock.utils.UiUtils;

public class SetUpActivity extends BaseMvpActivity<BasePresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rb_screen)
    RadioButton rbScreen;
    @BindView(R.id.rb_exit)
    RadioButton rbExit;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.iv_switch_noticee)
    ImageView ivSwitchNoticee;
    @BindView(R.id.rl_reset)
    RelativeLayout rlReset;
    @BindView(R.id.rl_notifycation)
    RelativeLayout rlNotifycation;
    @BindView(R.id.iv_switch_hidden)
    ImageView ivSwitchHidden;
    @BindView(R.id.rl_protocol)
    RelativeLayout rlProtocol;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.adbanner_container)
    FrameLayout adbannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which sets the content view. The bound fields are used right
        // away in restoreSettings.
        ButterKnife.bind(this);
        // The base class's initPresenter already ran inside super.onCreate. This only restores
        // switch states.
        restoreSettings();
    }

    private void restoreSettings() {
        if (SPUtil.getInstance(this).getBoolean(ConstantValues.displayNotifyKey)) {
            ivSwitchNoticee.setSelected(true);
        } else {
            ivSwitchNoticee.setSelected(false);
        }
        if (SPUtil.getInstance(this).getBoolean(ConstantValues.displayLineKey)) {
            ivSwitchHidden.setSelected(true);
        } else {
            ivSwitchHidden.setSelected(false);
        }
        // On API 26 (Android 8.0) and later the notification row is hidden, so its switch cannot
        // be reached there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            rlNotifycation.setVisibility(View.GONE);
        } else {
            rlNotifycation.setVisibility(View.VISIBLE);
        }
        // Exit is checked only when exitKey is true; otherwise the screen option is, so one of the
        // two is always checked after restore.
        if (SPUtil.getInstance(this).getBoolean(ConstantValues.exitKey)) {
            rbExit.setChecked(true);
        } else {
            rbScreen.setChecked(true);
        }
        // The listener is added after the initial setChecked calls, so restoring state neither
        // logs an event nor rewrites exitKey.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == rbScreen.getId()) {
                    Analytics.INSTANCE.trackEventByName("set_screen");
                } else {
                    Analytics.INSTANCE.trackEventByName("set_exitapp");
                }
                // Stores true for any checked id other than rbScreen; for example, tapping rbExit
                // stores exitKey true and tapping rbScreen stores false.
                SPUtil.getInstance(SetUpActivity.this).putBoolean(ConstantValues.exitKey, checkedId != rbScreen.getId());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup;
    }

    @Override
    protected BasePresenter createPresenter() {
        // With no presenter, the base class skips attachView and the presenter field stays null on
        // this screen.
        return null;
    }

    /**
     * rg_group has no case in the switch below. Radio choices are handled by the listener set in
     * restoreSettings.
     */
    @OnClick({R.id.iv_back, R.id.rg_group, R.id.iv_switch_noticee, R.id.rl_reset, R.id.iv_switch_hidden, R.id.rl_protocol, R.id.rl_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_switch_noticee:
                // The selected state before the flip decides the action: a selected switch
                // dismisses the notification and stores false, an unselected one shows it and
                // stores true, and the flip below then matches the stored value.
                if (ivSwitchNoticee.isSelected()) {
                    UiUtils.getInstance().dismissNotification();
                    SPUtil.getInstance(SetUpActivity.this).putBoolean(ConstantValues.displayNotifyKey, false);
                } else {
                    UiUtils.getInstance().showNotification(SetUpActivity.this);
                    SPUtil.getInstance(SetUpActivity.this).putBoolean(ConstantValues.displayNotifyKey, true);
                }
                ivSwitchNoticee.setSelected(!ivSwitchNoticee.isSelected());
                break;
            case R.id.rl_reset:
                Analytics.INSTANCE.trackEventByName("reset_password");
                // Opens password setup on top of this screen, which stays in the back stack
                // underneath.
                startActivity(new Intent(SetUpActivity.this, SetPswActivity.class));
                break;
            case R.id.iv_switch_hidden:
                // Saves the negated current state first and then flips the view, so both agree;
                // for example, an unselected switch writes true and becomes selected.
                SPUtil.getInstance(this).putBoolean(ConstantValues.displayLineKey, !ivSwitchHidden.isSelected());
                ivSwitchHidden.setSelected(!ivSwitchHidden.isSelected());

                break;
            case R.id.rl_protocol:
                openPrivacyPolicy();
                break;
            case R.id.rl_email:
                sendFeedbackEmail();
                break;

        }
    }

    private void openPrivacyPolicy() {
        Uri uri = Uri.parse("https://privacy-policy.example/");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void sendFeedbackEmail() {

        Uri uri = Uri.parse("mailto:support@mail.example");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        // ACTION_SENDTO with a mailto URI narrows the targets to apps that handle mail addresses,
        // and the chooser makes the user pick one each time.
        startActivity(Intent.createChooser(intent, "Please choose to open the way"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume rather than once, and paired with the release of the same
        // setting slot in onDestroy.
        AdManager.Companion.getInstance().showBanner(AdPosition.Companion.setting(), adbannerContainer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, which has already detached any presenter and unregistered
        // the activity from ActivityController.
        AdManager.Companion.getInstance().release(AdPosition.Companion.setting());
    }
}

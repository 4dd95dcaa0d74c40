/*
 * Shows a screen saying the app named in the packageName extra has stopped running. A rightward
 * swipe on the CrossUnlockingView broadcasts a SKIP action carrying that package and closes the
 * screen. Back, or the OK button, offers an interstitial ad and sends the user to the home screen.
 * A receiver registered in onCreate and removed in onDestroy closes the screen when system dialogs
 * close for home, recent apps or assist.
 */
package com.bridarex.applock.advanced;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelveno.AdManager;
import com.pelveno.config.AdPosition;
import com.pelveno.request.DismissListener;
import com.pelveno.stats.Analytics;
import com.bridarex.applock.R;
import com.bridarex.applock.mvp.BaseMvpActivity;
import com.bridarex.applock.mvp.BasePresenter;
import com.bridarex.applock.utils.AppInfoProvider;

public class DisguiseCheckActivity extends BaseMvpActivity<BasePresenter> {

    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.cv_unlock)
    CrossUnlockingView cvUnlock;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it must be set before onDestroy
     * runs.
     */
    private HomeReceiver homeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupUnlockView();
        registerHomeReceiver();
    }

    private void registerHomeReceiver() {
        IntentFilter filter = new IntentFilter();
        // The system sends this action with a reason extra, which HomeReceiver checks.
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        homeReceiver = new HomeReceiver();
        registerReceiver(homeReceiver, filter);
    }

    private void setupUnlockView() {
        // Read under the key packageName, but the broadcast below writes it under packagename, so
        // receivers must use that spelling.
        String packageName = getIntent().getStringExtra("packageName");
        String appName = AppInfoProvider.getAppLabel(this, packageName);
        tvStop.setText(appName + " has stopped running");
        cvUnlock.setOnUnlockingSuccess(new CrossUnlockingView.OnUnlockingSuccessListener() {
            @Override
            public void onUnlockingSuccess() {
                Analytics.INSTANCE.trackEventByName("disguise_unlocked");
                // Tells the listener of this custom action to let the package through, then the
                // screen closes.
                Intent intent = new Intent("android.intent.action.SKIP");
                intent.putExtra("packagename", packageName);
                sendBroadcast(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Analytics.INSTANCE.trackEventByName("disguise_back");
        // The home screen is opened either when the ad is dismissed or, if no ad was shown, right
        // away; the default back handling below runs at once without waiting for the ad.
        boolean isShow = AdManager.Companion.getInstance().showInterstitial(AdPosition.Companion.disguiseCheckInterstitial(), new DismissListener() {
            @Override
            public void onDismiss() {
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                startActivity(i);
            }
        });
        if (!isShow) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
        }
        super.onBackPressed();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 读取布局文件
     *
     * @return 布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.acctivity_disguisecheck;
    }

    /**
     * Closes the screen when the user leaves it via home, recent apps or assist.
     */
    class HomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String SYSTEM_REASON = "reason";
            final String SYSTEM_HOME_KEY = "homekey";
            final String SYSTEM_RECENT_APPS = "recentapps";
            final String SYSTEM_ASSIST = "assist";
            String reason = intent.getStringExtra(SYSTEM_REASON);
            // Broadcasts without a reason are ignored.
            if (TextUtils.isEmpty(reason)) {
                return;
            }
            switch (reason) {
                case SYSTEM_HOME_KEY:
                case SYSTEM_RECENT_APPS:
                case SYSTEM_ASSIST:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Logs its own event, then goes through onBackPressed, so disguise_back is logged as well.
     */
    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        Analytics.INSTANCE.trackEventByName("disguise_ok");
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in registerHomeReceiver.
        unregisterReceiver(homeReceiver);
        super.onDestroy();
    }
}

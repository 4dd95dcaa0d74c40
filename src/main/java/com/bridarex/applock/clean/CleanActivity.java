/*
 * Presents four cleaning actions and a back arrow, and logs an analytics event for each action
 * before opening its screen. On Android O and later, cache cleaning first checks a permission
 * through PermissionUtil. If it is missing, a dialog lets the user request it with code 409, and
 * onActivityResult opens the cache list once it is granted. The speed-up action kills background
 * processes of stored non-system apps and passes the measured memory gain on as the "cache" extra.
 * A banner is shown into the ad container on each resume.
 */
package com.bridarex.applock.clean;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.bridarex.applock.advanced.AccelerateRocketActivity;
import com.bridarex.applock.advanced.CoolingActivity;
import com.bridarex.applock.advanced.PowerSaveActivity;
import com.bridarex.applock.bean.ConstantValues;
import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.main.PermissionDialog;
import com.bridarex.applock.mvp.BaseMvpActivity;
import com.bridarex.applock.mvp.BasePresenter;
import com.bridarex.applock.utils.DataBaseUtil;
import com.bridarex.applock.utils.PermissionUtil;
import com.bridarex.applock.utils.SPUtil;
import com.bridarex.applock.utils.ToastUtil;

public class CleanActivity extends BaseMvpActivity<BasePresenter> {
    /**
     * ButterKnife.bind in onCreate fills these fields through CleanActivity_ViewBinding, so they
     * are null before that call, and they must stay non-private so the binding class can assign
     * them.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_ps)
    TextView tvPs;
    @BindView(R.id.tv_cc)
    TextView tvCc;
    @BindView(R.id.tv_jc)
    TextView tvJc;
    @BindView(R.id.tv_mb)
    TextView tvMb;
    @BindView(R.id.ad_container)
    FrameLayout adContainer;


    @Override
    protected BasePresenter createPresenter() {
        // The screen has no presenter, and all of its logic runs in the activity itself.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate so that findRequiredView can locate the layout's views,
        // and any required view missing from the layout makes binding throw.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the Home key event as handled, so super.onKeyDown never sees it,
        // and every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            ToastUtil.show(this, "App Lock are protecting your device");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.tv_mb, R.id.tv_jc, R.id.tv_cc, R.id.tv_ps})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ps:
                Analytics.INSTANCE.trackEventByName("clean_powersave");
                startActivity(new Intent(this, PowerSaveActivity.class));
                break;
            case R.id.tv_cc:
                Analytics.INSTANCE.trackEventByName("clean_cooling");
                startActivity(new Intent(this, CoolingActivity.class));
                break;
            case R.id.tv_jc:
                Analytics.INSTANCE.trackEventByName("clean_clean");
                // Below Android O the cache list opens directly, and from O on the PermissionUtil
                // check must pass first, otherwise the explanatory dialog appears instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //如果没开启
                    if (!PermissionUtil.hasPermission(getApplicationContext())) {
                        showPermissionDialog();
                    } else {
                        openCacheList();
                    }
                } else {
                    openCacheList();
                }
                break;
            case R.id.tv_mb:
                Analytics.INSTANCE.trackEventByName("clean_speedup");
                // freeMemory runs on the click itself, before the Intent is built, so processes
                // are killed first and the byte difference travels as the long "cache" extra.
                startActivity(new Intent(this, AccelerateRocketActivity.class).putExtra("cache", freeMemory()));
                break;
        }
    }

    private void openCacheList() {
        // On the one brand matched here, a clean is throttled: the time since the last clean
        // recorded by CleanOverActivity must exceed 300,000 ms (five minutes). For example, a
        // clean 2 minutes ago gives 120,000 and shows the already-clean toast, while every other
        // brand always gets the list.
        if (Build.BRAND.equalsIgnoreCase("Xiaomi")) {
            long time = System.currentTimeMillis() - SPUtil.getInstance(this).getLong(ConstantValues.cleanLastTimeKey);
            if (time > 60 * 5 * 1000) {
                startActivity(new Intent(this, CacheListActivity.class));
            } else {
                ToastUtil.show(this, "Mobile phones are already clean");
            }
        } else {
            startActivity(new Intent(this, CacheListActivity.class));
        }
    }

    /**
     * Ends the background processes of the stored non-system apps and answers the rise in
     * available memory it brought, never below zero.
     */
    private long freeMemory() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo before = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(before);
        for (LockAppBean app : DataBaseUtil.getInstance(this).getUnSystemApp()) {
            manager.killBackgroundProcesses(app.getPackageName());
        }
        ActivityManager.MemoryInfo after = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(after);
        // availMem can stay the same or drop if other memory is taken meanwhile, and Math.max
        // turns that into 0; for example, 1,200 MB before and 1,150 MB after returns 0 rather than
        // a negative 50 MB.
        return Math.max(0, after.availMem - before.availMem);
    }

    private void showPermissionDialog() {
        // Outside taps do not dismiss the dialog, so the user leaves it through its text view,
        // which is wired only after show.
        final PermissionDialog dialog = new PermissionDialog(this, 1);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //还没开启
                if (PermissionUtil.canRequestPermission(getApplicationContext())) {
                    PermissionUtil.requestPermission(CleanActivity.this, 409);
                }
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 409 request from the dialog is handled here, and the permission itself is
        // checked again rather than reading resultCode.
        if (requestCode == 409) {
            if (PermissionUtil.hasPermission(this)) {
                openCacheList();
            } else {
                ToastUtil.show(this, "No privileges, no protection");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the banner is requested again each time the user
        // comes back from a sub-screen.
        AdManager.Companion.getInstance().showBanner(AdPosition.Companion.cleanPage(), adContainer);
    }
}

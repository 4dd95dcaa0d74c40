/*
 * Scans installed apps for cache, lets the user pick which to clear, then clears them one at a
 * time behind a full-screen overlay. The presenter reports each app to showAppCache, and the
 * handler turns those reports into scan progress (message 101) and, after the last app, a sorted
 * list (message 102). Pressing clean needs at least one selected app, the CleanService
 * accessibility service and, from API 23, overlay permission. After that, showCleaningWindow and
 * checkCleanProgress open the details page of selectedCaches[cleanedCount], and each CleanService
 * callback moves cleanedCount on until CleanOverActivity opens. While cleaning, back only shows a
 * hint, and a home press starts a timed exit.
 */
package com.bridarex.applock.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelveno.stats.Analytics;
import com.bridarex.applock.R;
import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.main.PermissionDialog;
import com.bridarex.applock.mvp.BaseMvpActivity;
import com.bridarex.applock.mvp.BasePresenter;
import com.bridarex.applock.utils.ActivityController;
import com.bridarex.applock.utils.PermissionUtil;
import com.bridarex.applock.utils.SPUtil;
import com.bridarex.applock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CacheListActivity extends BaseMvpActivity implements ICacheListContact.ICacheListView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_cachesize)
    TextView tvCachesize;
    @BindView(R.id.rl_cache)
    RecyclerView rlCache;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_scanning)
    ImageView ivScanning;
    @BindView(R.id.ll_anim)
    LinearLayout llAnim;

    /**
     * Kept typed so onCreate can call getAppCache; the same object is returned to the base class
     * by createPresenter through initPresenter.
     */
    private CacheListPresenter cacheListPresenter;
    private PackageManager packageManager;
    private CacheListAdapter cacheAdapter;
    /**
     * Every app with a non-zero cache, in scan order until message 102 sorts it; the adapter is
     * handed this same list, so adapter positions index it directly.
     */
    private List<CacheInfo> cacheInfos = new ArrayList<>();
    /**
     * Apps chosen for cleaning, in the order they were checked; checkCleanProgress walks it by
     * cleanedCount, so it must not change while cleaning.
     */
    private List<CacheInfo> selectedCaches = new ArrayList<>();
    /**
     * Counts every presenter callback, including apps with zero cache, so it can reach
     * loadedApps.size() and end the scan.
     */
    private int loadedCount;
    /**
     * Running total of all caches reported so far, shown in tvCache during the scan.
     */
    private Long scannedSize = 0l;
    /**
     * Total of the checked apps; it starts with the apps preselected in showAppCache, changes on
     * each checkbox tap, and is passed to CleanOverActivity as "cacheSize".
     */
    private Long selectedSize = 0l;
    private WindowManager windowManager;
    private View cleaningView;
    private ImageView bgImage;
    private ImageView iconImage;
    private TextView tipsText;
    /**
     * True from showCleaningWindow until openCleanOver; while true, back and the task keys only
     * show a hint, and home can start the exit path.
     */
    private boolean cleaning;
    private int cleanedCount;
    /**
     * Set once by the first home press during cleaning, so HomeReceiver does not start the exit
     * path twice and onCleanOver switches to its delayed close.
     */
    private boolean exitLater;
    /**
     * Set by the first onCleanOver after a home press; the 10 s timeout in handleHomeKey checks it
     * to decide whether to tear down the overlay itself.
     */
    private boolean cleanFinished;
    private HomeReceiver homeReceiver;
    /**
     * Created on the main thread, so presenter callbacks from worker threads reach the views only
     * through messages posted here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // One app's result: adds its size to the running total and shows its name.
                case 101:
                    CacheInfo cacheInfo = (CacheInfo) msg.obj;
                    scannedSize += cacheInfo.getCache();
                    tvCache.setText(Formatter.formatFileSize(CacheListActivity.this, scannedSize));
                    tvName.setText(cacheInfo.getName());
                    break;
                // Scan finished: stops the spinner, hides the scan panel, sorts cacheInfos by
                // CacheInfo's natural order and shows it with the selected total.
                case 102:
                    ivScanning.clearAnimation();
                    llAnim.setVisibility(View.GONE);
                    Collections.sort(cacheInfos);
                    cacheAdapter.setData(cacheInfos);
                    tvCachesize.setText(Formatter.formatFileSize(CacheListActivity.this, selectedSize));
                    // Drops any messages and callbacks still queued on this handler once the list
                    // is shown.
                    handler.removeCallbacksAndMessages(null);
                    break;
            }
            return false;
        }
    });

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    protected int getLayoutId() {
        return R.layout.activity_cachelist;
    }

    /**
     * The order matters: the views must be bound and the adapter installed before getAppCache
     * starts, because results can arrive at once.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        startRotateAnimation(ivScanning);
        initRecyclerView();
        cacheListPresenter.getAppCache();
        registerHomeReceiver();
    }

    protected CacheListPresenter initPresenter() {
        cacheListPresenter = new CacheListPresenter(this);
        return cacheListPresenter;
    }

    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS carries a "reason" extra that HomeReceiver uses to tell home,
     * assist and recent-apps presses apart; onDestroy unregisters it.
     */
    private void registerHomeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        homeReceiver = new HomeReceiver();
        registerReceiver(homeReceiver, intentFilter);
    }

    /**
     * Called only while cleaning, so tipsText and cleaningView already exist. Work already started
     * goes on, and whichever comes first closes the overlay: the 5 s close in onCleanOver, or the
     * 10 s timeout here.
     */
    private void handleHomeKey() {
        exitLater = true;
        tipsText.setText("Will exit later please");
        tipsText.setTextColor(getResources().getColor(R.color.colorAccent));

        // On Xiaomi, checkCleanProgress already ends cleaning on its own timer, so neither the
        // next details page nor the timeout is scheduled.
        if (!Build.BRAND.equalsIgnoreCase("Xiaomi")) {
            checkCleanProgress();
            // 10s内没有清理完成 则关闭浮窗并退出
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs only if no app finished after the home press. It removes the overlay,
                    // sets "is_bug" back to false and closes every activity that
                    // ActivityController tracks, without opening CleanOverActivity.
                    if (!cleanFinished) {
                        bgImage.clearAnimation();
                        iconImage.clearAnimation();
                        windowManager.removeView(cleaningView);
                        //取消bug状态
                        SPUtil.getInstance(CacheListActivity.this).putBoolean("is_bug", false);
                        ActivityController.finishAll();
                    }
                }
            }, 10000);
        }

    }

    /**
     * The single normal exit from cleaning: it opens the result page with selectedSize, stops both
     * overlay animations, removes the overlay and finishes. It calls removeView, so it expects
     * cleaningView to still be attached.
     */
    private void openCleanOver() {
        cleaning = false;
        Intent intent = new Intent(CacheListActivity.this, CleanOverActivity.class);
        intent.putExtra("cacheSize", selectedSize);
        startActivity(intent);
        bgImage.clearAnimation();
        iconImage.clearAnimation();
        windowManager.removeView(cleaningView);
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clean:
                // Nothing selected means nothing to walk through, and showCleaningWindow reads the
                // last selected entry.
                if (selectedCaches.size() == 0) {
                    ToastUtil.show(this, "Please select at least one app to clean up");
                    return;
                }
                // If the service is off, the settings trip comes back through onActivityResult
                // with request 409, which checks again before cleaning.
                if (PermissionUtil.isAccessibilityServiceEnabled(this, CleanService.class)) {
                    startCleaning();
                } else {
                    showAccessibilityDialog();
                }
                break;
        }
    }

    private void startCleaning() {
        // The listener is installed before any details page opens, so the first finished app is
        // already counted.
        CleanService.setOnCleanOverOneListener(new CleanService.OnCleanOverOneListener() {
            @Override
            public void onCleanOver() {
                //清理了一个
                cleanedCount = cleanedCount + 1;
                if (!exitLater) {
                    //没按home键
                    checkCleanProgress();
                    // For example, with 3 selected apps the third callback makes cleanedCount 3,
                    // checkCleanProgress returns without opening a page, and the result page opens
                    // 1000 ms later.
                    if (selectedCaches.size() == cleanedCount) {
                        //所有都清理完毕
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Analytics.INSTANCE.trackEventByName("clean_cleanover");
                                openCleanOver();
                            }
                        }, 1000);
                    }
                } else {
                    //按了home键
                    if (!cleanFinished) {
                        // Guards against later callbacks, so only one delayed openCleanOver is
                        // posted after a home press.
                        cleanFinished = true;
                        //5S 后打开清理结束页面
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                openCleanOver();
                            }
                        }, 5000);
                    }
                }
            }
        });

        // Before API 23 overlay permission is granted at install, so the window is shown straight
        // away; otherwise the permission screen returns through request 4091.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                showCleaningWindow();
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 4091);
            }
        } else {
            showCleaningWindow();
        }
    }

    /**
     * Dialog type 2 is passed to PermissionDialog as is; its text view sends the user to
     * accessibility settings with request 409.
     */
    private void showAccessibilityDialog() {
        //显示开启无障碍权限的dialog
        PermissionDialog dialog = new PermissionDialog(CacheListActivity.this, 2);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                startActivityForResult(intent, 409);
                dialog.dismiss();
            }
        });
    }

    private void showCleaningWindow() {
        HashMap<String, String> params = new HashMap<>();
        params.put("cleanCount", "" + selectedCaches.size());
        // Logs the number of selected apps and the formatted cache size of the last entry in
        // selectedCaches.
        params.put("cleanCache", Formatter.formatFileSize(this, selectedCaches.get(selectedCaches.size() - 1).getCache()));
        Analytics.INSTANCE.trackEventByNameWithParams("clean_cleaning", params);

        cleaning = true;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        // Before API 26 the overlay uses TYPE_PRIORITY_PHONE; from API 26 only
        // TYPE_APPLICATION_OVERLAY is accepted for app overlays.
        wmParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        // Not focusable and not touch-modal, so key events go to the window underneath and touches
        // outside it pass through, while the full-screen size covers the details pages being
        // opened.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.x = 0;
        wmParams.y = 0;
        cleaningView = LayoutInflater.from(this).inflate(R.layout.window_cleaning, null);
        bgImage = (ImageView) cleaningView.findViewById(R.id.iv_bg);
        iconImage = (ImageView) cleaningView.findViewById(R.id.iv_icon);
        tipsText = (TextView) cleaningView.findViewById(R.id.tv_tips);
        startRotateAnimation(bgImage);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_scale);
        animation.setInterpolator(new LinearInterpolator());
        iconImage.startAnimation(animation);
        windowManager.addView(cleaningView, wmParams);
        // The first details page opens 500 ms after the overlay is added.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //打开第一个待清理应用的详情页
                checkCleanProgress();
            }
        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two request codes come from showAccessibilityDialog (409) and startCleaning (4091);
        // each one checks its permission again, because the result code does not say whether it
        // was granted.
        if (requestCode == 409) {
            if (PermissionUtil.isAccessibilityServiceEnabled(CacheListActivity.this, CleanService.class)) {
                startCleaning();
            } else {
                ToastUtil.show(this, "Can't clean up without permission");
            }
        }
        // A granted overlay permission goes straight to showCleaningWindow, since the cleaning
        // listener was already set before the permission screen opened.
        if (requestCode == 4091 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(CacheListActivity.this)) {
                //有悬浮窗权限 显示浮窗
                showCleaningWindow();
            } else {
                ToastUtil.show(this, "Can't clean up without permission");
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Opens the details page of the next app in selectedCaches, using cleanedCount as the index.
     * On Xiaomi it only waits one second per selected app, so 4 apps means 4000 ms, and then ends
     * cleaning.
     */
    private void checkCleanProgress() {
        if (Build.BRAND.equalsIgnoreCase("Xiaomi")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openCleanOver();
                }
            }, selectedCaches.size() * 1000);
            return;
        }
        // All selected apps are done; the callers handle the finishing step.
        if (selectedCaches.size() == cleanedCount) {
            //清理完毕了
            return;
        }
        Intent detailsIntent = new Intent();
        detailsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // "is_bug" is set to true before leaving for the settings page, and the home-key timeout
        // sets it back to false.
        SPUtil.getInstance(this).putBoolean("is_bug", true);
        Uri packageURI = Uri.fromParts("package", selectedCaches.get(cleanedCount).getPackageName(), null);
        detailsIntent.setData(packageURI);
        startActivity(detailsIntent);
    }

    /**
     * Turns the view once every 700 ms around its centre, forever, at constant speed; the caller
     * has to clear it.
     */
    private void startRotateAnimation(ImageView ivScanning) {
        RotateAnimation ra = new RotateAnimation(
                0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(700);
        ra.setRepeatCount(Animation.INFINITE);
        ra.setFillAfter(true);
        ra.setInterpolator(new LinearInterpolator());
        ivScanning.startAnimation(ra);
    }

    /**
     * The scan ends on the callback whose count equals the number of loaded apps. For example,
     * with 40 apps the 40th report, even one with zero cache, posts message 102.
     */
    private void onScanProgress(List<LockAppBean> loadedApps) {
        loadedCount++;
        if (loadedCount == loadedApps.size()) {
            Message message = Message.obtain();
            message.what = 102;
            handler.sendMessage(message);
        }
    }

    /**
     * The checkbox listener indexes cacheInfos with the adapter position; that works only because
     * setData gives the adapter this same list.
     */
    private void initRecyclerView() {
        packageManager = getPackageManager();
        cacheAdapter = new CacheListAdapter(CacheListActivity.this);
        rlCache.setLayoutManager(new LinearLayoutManager(CacheListActivity.this));
        rlCache.setAdapter(cacheAdapter);
        cacheAdapter.setOnClickListener(new CacheListAdapter.OnClickListener() {
            @Override
            public void onItemChecked(int pos, boolean isChecked) {
                // isChecked is the state before the tap, so true means the item is being unchecked
                // and its size leaves the total.
                if (isChecked) {
                    selectedCaches.remove(cacheInfos.get(pos));
                    selectedSize = selectedSize - cacheInfos.get(pos).getCache();
                } else {
                    selectedCaches.add(cacheInfos.get(pos));
                    selectedSize = selectedSize + cacheInfos.get(pos).getCache();
                }
                tvCachesize.setText(Formatter.formatFileSize(CacheListActivity.this, selectedSize));
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    handleBack();
                    return false;
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * While the overlay is shown, tipsText exists and back only asks the user to press home;
     * otherwise the screen closes.
     */
    private void handleBack() {
        if (cleaning) {
            tipsText.setText("If you want to exit please click the HOME button");
            tipsText.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            finish();
        }
    }

    @Override
    public void showAppCache(long cacheSize, String packageName, List<LockAppBean> loadedApps) {
        CacheInfo cacheInfo = null;
        // Apps with zero cache are left out of the list but still counted through onScanProgress.
        if (cacheSize > 0) {
            try {
                cacheInfo = new CacheInfo();
                cacheInfo.setCache(cacheSize);
                cacheInfo.setPackageName(packageName);
                cacheInfo.setName(packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString());
                cacheInfo.setIcon(packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager));
                // Preselects caches above 204800 bytes: 300 KB is checked and added to
                // selectedSize, 100 KB is listed unchecked.
                if (cacheSize > 200 * 1024) {
                    cacheInfo.setChecked(true);
                    selectedSize += cacheSize;
                    selectedCaches.add(cacheInfo);
                } else {
                    cacheInfo.setChecked(false);
                }
                cacheInfos.add(cacheInfo);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The CacheInfo is passed to message 101, so the scan text updates on the main thread.
            Message message = Message.obtain();
            message.what = 101;
            message.obj = cacheInfo;
            handler.sendMessage(message);
        }
        // Runs for every report, whatever the size, so loadedCount reaches loadedApps.size().
        onScanProgress(loadedApps);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(homeReceiver);
        ivScanning.clearAnimation();
        super.onDestroy();
    }

    /**
     * "homekey" starts the exit path, once. "assist" and "recentapps" only show the hint.
     */
    class HomeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a "reason" extra are ignored.
            String reason = intent.getStringExtra("reason");
            if (reason == null) {
                return;
            }
            switch (reason) {
                case "homekey":
                    if (cleaning && !exitLater) {
                        Analytics.INSTANCE.trackEventByName("clean_home");
                        handleHomeKey();
                    }
                    break;
                case "assist":
                    //长按Home键
                case "recentapps":
                    //多任务键
                    if (cleaning) {
                        tipsText.setText("If you want to exit please click the HOME button");
                        tipsText.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                    break;
            }
        }
    }
}

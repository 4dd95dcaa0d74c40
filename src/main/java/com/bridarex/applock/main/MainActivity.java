/*
 * Main screen that lists apps with lock toggles and shows banner and interstitial ads. On create
 * it builds the views, asks MainPresenter to load the apps and shows a loading dialog. The
 * presenter then calls showAppList, which fills the adapter and closes the dialog, or asks for
 * another load if the list is empty. Each lock toggle saves the new state to the database and may
 * show an interstitial. The lock button checks the PermissionUtil permission, going through a
 * dialog and the settings screen (request 328) when needed, before opening SetPswActivity (request
 * 412), whose result changes which controls are shown.
 */
package com.bridarex.applock.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelveno.AdManager;
import com.pelveno.config.AdPosition;
import com.bridarex.applock.R;
import com.bridarex.applock.advanced.AFActivity;
import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.mvp.BaseMvpActivity;
import com.bridarex.applock.mvp.BasePresenter;
import com.bridarex.applock.other.SetUpActivity;
import com.bridarex.applock.password.SetPswActivity;
import com.bridarex.applock.utils.ActivityController;
import com.bridarex.applock.utils.DataBaseUtil;
import com.bridarex.applock.utils.PermissionUtil;
import com.bridarex.applock.utils.SPUtil;
import com.bridarex.applock.utils.ToastUtil;
import com.bridarex.applock.utils.UiUtils;
import com.bridarex.applock.welcome.LoadingDialog;

import java.util.List;

public class MainActivity extends BaseMvpActivity implements View.OnClickListener, IMainContact.IMainView {

    private RecyclerView recyclerView;
    private LockMainAdapter adapter;
    private MainPresenter mainPresenter;
    private TextView lockTextView;
    private LinearLayout bottomLayout;
    private ImageView setupButton;
    private ImageView advancedButton;
    private long lastBackPressTime;
    /**
     * Request code for the permission screen opened from showPermissionDialog; onActivityResult
     * matches on it, while the password screen uses the literal 412.
     */
    private final int permissionRequestCode = 328;
    private FrameLayout adContainer;
    private LoadingDialog loadingDialog;
    /**
     * The same list object that was handed to the adapter, so an adapter position picks the same
     * bean here.
     */
    private List<LockAppBean> appList;
    /**
     * Counts lock toggles starting at 1; onStart resets it, so the ad cadence starts over each
     * time the screen becomes visible again.
     */
    int clickCount = 1;
    private int adShowInterval;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class is expected to call createPresenter here, so mainPresenter is set before
        // loadApps.
        super.onCreate(savedInstanceState);
        // 初始化页面
        initViews();
        // 加载app数据
        mainPresenter.loadApps();
        // 展示loading
        showLoadingDialog();
    }


    /**
     * Called after loadApps in onCreate, yet showAppList can still dismiss it: the load result
     * arrives as a callback posted to the main thread, and that cannot run until onCreate returns.
     */
    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    private void initViews() {
        lockTextView = (TextView) findViewById(R.id.tv_lock);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        setupButton = (ImageView) findViewById(R.id.iv_setup);
        advancedButton = (ImageView) findViewById(R.id.iv_gaoj);
        adContainer = (FrameLayout) findViewById(R.id.adbanner_container);
        lockTextView.setOnClickListener(this);
        setupButton.setOnClickListener(this);
        advancedButton.setOnClickListener(this);

        // 判断是否设置过锁密码
        if (SPUtil.getInstance(this).getBoolean("is_set_password")) {
            // If the password flag is set, the bottom lock bar is shown and the setup and advanced
            // buttons are hidden; otherwise the reverse. A correct password in onActivityResult
            // switches to the second layout.
            bottomLayout.setVisibility(View.VISIBLE);
            setupButton.setVisibility(View.GONE);
            advancedButton.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            setupButton.setVisibility(View.VISIBLE);
            advancedButton.setVisibility(View.VISIBLE);
        }


        recyclerView = (RecyclerView) findViewById(R.id.rv_main);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LockMainAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnClickListener(new LockMainAdapter.OnClickListener() {
            @Override
            public void onLockToggled(int position, boolean isLock) {
                // 获取到点击位置 相对应的 app对象 更改其中的锁状态
                // 点击计数 每点一次锁 增加一个计数 决定何时展示插页广告
                final int currentClick = clickCount++;
                // isLock is the state before the click, so the bean is set to the opposite and
                // saved right away.
                LockAppBean bean = appList.get(position);
                bean.setIsLocked(!isLock);
                DataBaseUtil.getInstance(MainActivity.this).update(bean);
                // Example with adShowInterval 3: toggles give currentClick 1, 2, 3, so only the
                // third shows an interstitial, then the sixth. With interval 2 it is every second
                // toggle.
                if (currentClick % adShowInterval == 0) {
                    AdManager.Companion.getInstance().showInterstitial(AdPosition.Companion.mainLockInterstitial());
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs before the screen can receive clicks, so by the first toggle adShowInterval
        // is 2 or 3 and the modulo never divides by zero.
        clickCount = 1;
        // 广告展示间隔
        adShowInterval = UiUtils.isFrequentUser() ? 2 : 3;
    }

    protected MainPresenter initPresenter() {
        // mainPresenter is assigned only here.
        this.mainPresenter = new MainPresenter(this);
        return mainPresenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 通过启动被跳转的activity的时候 的requestCode 来判断是否成功
        if (requestCode == permissionRequestCode) {
            // The permission is checked again on return, and the result code is not used.
            if (PermissionUtil.hasPermission(getApplicationContext())) {
                // 获取到权限 就加锁  也就是弹出输入密码的页面
                startSetPasswordActivity();
            } else {
                ToastUtil.show(this, "No privileges, no protection");
            }
        }

        // 从设置密码 返回的requestCode
        if (requestCode == 412) {
            // A null intent, or an isRight extra that is missing or false, leaves the layout
            // unchanged.
            if (data != null) {
                if (data.getBooleanExtra("isRight", false)) {
                    bottomLayout.setVisibility(View.GONE);
                    setupButton.setVisibility(View.VISIBLE);
                    advancedButton.setVisibility(View.VISIBLE);

                    // 仅在 8.0 以下系统执行
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        UiUtils.getInstance().onPasswordSet(MainActivity.this);
                    }
                }
            }
        }
    }

    private void startSetPasswordActivity() {
        // Opens the password screen only when the is_set_password flag is already true; otherwise
        // the call does nothing.
        if (SPUtil.getInstance(this).getBoolean("is_set_password")) {
            Intent intent = new Intent(this, SetPswActivity.class);
            startActivityForResult(intent, 412);
        }
    }


    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Two presses within 2000 ms exit the app. The first press shows a toast and records the
        // time, and a press after more than 2000 ms starts the count again. Example: presses at 0
        // and 1500 ms finish all activities, but at 0 and 2500 ms the second press only shows the
        // toast again.
        if (currentTimeMillis - lastBackPressTime > 2000) {
            ToastUtil.show(this, getString(R.string.toast_exitapp));
            lastBackPressTime = currentTimeMillis;
        } else {
            ActivityController.finishAll();
            finish();
        }
    }

    @Override
    public void showAppList(List<LockAppBean> list) {
        appList = list;
        // A null or empty result starts another load and keeps the loading dialog open, and this
        // repeats until the database returns at least one app.
        if (appList == null || appList.size() <= 0) {
            mainPresenter.loadApps();
        } else {
            loadingDialog.dismiss();
            adapter.setData(list);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setup:
                startActivity(new Intent(this, SetUpActivity.class));
                break;
            case R.id.iv_gaoj:
                startActivity(new Intent(this, AFActivity.class));
                break;
            case R.id.tv_lock:
                // check permission
                boolean check = PermissionUtil.hasPermission(getApplicationContext());
                if (check) {
                    // 获取到权限 就加锁  也就是弹出输入密码的页面
                    startSetPasswordActivity();
                } else {
                    showPermissionDialog();
                }
                break;
        }
    }

    private void showPermissionDialog() {
        final PermissionDialog permissionDialog = new PermissionDialog(this, 1);
        permissionDialog.show();
        // Stops a tap outside the dialog from dismissing it.
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings screen opens only when canRequestPermission allows it; the dialog
                // is dismissed in both cases.
                boolean illegal = PermissionUtil.canRequestPermission(getApplicationContext());
                if (illegal) {
                    // 显示设置使用使用证的跳转
                    PermissionUtil.requestPermission(MainActivity.this, permissionRequestCode);
                }
                // 关闭弹窗
                permissionDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is requested again each time the screen comes back
        // to the front.
        AdManager.Companion.getInstance().showBanner(AdPosition.Companion.main(), adContainer);
    }
}

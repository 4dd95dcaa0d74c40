/*
 * Runs a timed battery-saving animation screen: a ring spins a random number of times while app
 * icons picked at random from the database fly toward a fixed point and vanish, and a counter text
 * ticks down. When the spin ends, the screen switches to a second panel, waits two seconds, then
 * tries an interstitial ad and shows the result panel either after the ad is dismissed or at once
 * if none was shown. One Handler drives both the one-second icon loop and the delayed ad step;
 * showResultPanel() and onDestroy() clear all its pending callbacks, which is what stops the loop.
 * A banner ad is requested into adContainer on every resume.
 */
package com.bridarex.applock.advanced;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelveno.AdManager;
import com.pelveno.request.DismissListener;
import com.pelveno.config.AdPosition;
import com.bridarex.applock.R;
import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.mvp.BaseMvpActivity;
import com.bridarex.applock.mvp.BasePresenter;
import com.bridarex.applock.utils.AppInfoProvider;
import com.bridarex.applock.utils.DataBaseUtil;
import com.bridarex.applock.utils.StatusBarUtil;

import java.util.List;
import java.util.Random;

public class PowerSaveActivity extends BaseMvpActivity<BasePresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_power_ring)
    ImageView ivPowerRing;
    @BindView(R.id.rl_power_one)
    RelativeLayout rlPowerOne;
    @BindView(R.id.iv_snow_cooling)
    ImageView ivSnowCooling;
    @BindView(R.id.tv_power_describe)
    TextView tvPowerDescribe;
    @BindView(R.id.rl_power_two)
    RelativeLayout rlPowerTwo;
    @BindView(R.id.tv_power_describe_detail)
    TextView tvPowerDescribeDetail;
    @BindView(R.id.rl_power_three)
    LinearLayout rlPowerThree;

    /**
     * Display size in pixels, read once in onCreate() before any animation uses it as a bound for
     * random positions or as a target point.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Parent for the flying icons; found directly by id rather than bound.
     */
    private RelativeLayout iconContainer;
    private List<LockAppBean> appList;
    /**
     * Countdown shown in tvAppnumber, set together with totalAppCount in startRotationAnimation()
     * and lowered once per icon tick.
     */
    private int appCount;
    private int totalAppCount;
    /**
     * Shared by the icon loop and the post-rotation ad step; nulled in onDestroy().
     */
    private Handler handler;
    @BindView(R.id.tv_appnumber)
    TextView tvAppnumber;
    @BindView(R.id.ad_container)
    FrameLayout adContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_powersave;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the animation start, which writes to tvAppnumber and
        // ivPowerRing.
        ButterKnife.bind(this);
        StatusBarUtil.setLightMode(this);
        // Screen size must be known before the first icon is placed, since nextInt(screenWidth)
        // needs a positive bound.
        getScreenSize();
        startPowerSaveAnimation();
    }

    private void startPowerSaveAnimation() {
        iconContainer = (RelativeLayout) findViewById(R.id.rl_icon);
        appList = DataBaseUtil.getInstance(this).getUnSystemApp();
        // Created before addRandomAppIcon() because that call immediately schedules its next run
        // on this handler.
        handler = new Handler();
        addRandomAppIcon();
        startRotationAnimation();
    }


    private void addRandomAppIcon() {
        // Falls back to every app in the database when no non-system apps are stored.
        if (appList.size() <= 0) {
            appList = DataBaseUtil.getInstance(this).getAllApp();
        }
        //随机头像
        LockAppBean lockAppBean = appList.get(new Random().nextInt(appList.size()));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixed at 150 by 150 pixels; layout params are in pixels whatever the screen density.
        params.width = 150;
        params.height = 150;

        ImageView view = new ImageView(this);
        view.setImageBitmap(AppInfoProvider.getAppIcon(this, lockAppBean.getPackageName()));
        view.setLayoutParams(params);

        iconContainer.addView(view);

        //开启动画
        animateIconAway(view, getRandomPosiX(), getRandomPosiY());

        // Reschedules itself every second, so a new icon appears each second until the handler's
        // callbacks are cleared; each icon animates for two seconds, so about two are in flight at
        // once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addRandomAppIcon();
                // Post-decrement shows the value before lowering it: with appCount and
                // totalAppCount both 5, the first tick shows 5/5 again and leaves appCount at 4.
                tvAppnumber.setText((appCount--) + "/" + totalAppCount);
            }
        }, 1000);


    }

    private void getScreenSize() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
    }

    /**
     * 卡片飞走动画
     *
     * @param icon 上面显示的应用头像
     * @param x    x点坐标
     * @param y    　y点坐标
     */
    private void animateIconAway(final ImageView icon, float x, float y) {
        //平移动画
        TranslateAnimation transAnim = new TranslateAnimation(x, screenWidth / 2, y, screenHeight / 4);
        // The translate values are pixel offsets from the icon's laid-out spot, so it travels from
        // (x, y) to half the screen width and a quarter of the screen height.
        transAnim.setFillAfter(true);
        //缩放动画
        ScaleAnimation scaleAnim = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);

        //透明度动画
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.1f);

        // Passing true makes the set share one interpolator, so shrinking to nothing about the
        // centre, fading to 0.1 alpha and the move all accelerate together over 2000 ms.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnim);
        set.addAnimation(alphaAnim);
        set.addAnimation(transAnim);
        set.setFillAfter(true);
        set.setDuration(2000);
        set.setInterpolator(new AccelerateInterpolator());

        // A hardware layer is used only when the view is drawn with hardware acceleration,
        // otherwise a software layer.
        if (icon.isHardwareAccelerated()) {
            icon.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            icon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The removal is posted rather than done in place because the end callback runs
                // while the view tree is being drawn; posting moves it after the current pass.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        icon.setVisibility(View.GONE);
                        // Dropping the layer releases its offscreen buffer before the view leaves
                        // the container.
                        icon.setLayerType(View.LAYER_TYPE_NONE, null);
                        iconContainer.removeView(icon);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        icon.startAnimation(set);
    }

    private int getRandomPosiX() {
        // Start x falls in [0, screenWidth); start y below falls in [0, screenHeight / 2), the top
        // half.
        return new Random().nextInt(screenWidth);
    }

    private int getRandomPosiY() {
        return new Random().nextInt(screenHeight / 2);
    }

    private void startRotationAnimation() {
        //获得应用个数
        appCount = new Random().nextInt(10) % 8 + 3;
        tvAppnumber.setText(appCount + "/" + appCount);
        totalAppCount = appCount;
        //设置旋转动画
        RotateAnimation anim = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(1000);
        // A repeat count of appCount plays the one-second spin appCount + 1 times, so 5 repeats
        // give six seconds.
        anim.setRepeatCount(appCount);
        anim.setFillAfter(true);
        anim.setStartTime(1000);
        ivPowerRing.startAnimation(anim);

        // Attached right after startAnimation() on the same thread, so it is in place before the
        // first animated frame.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlPowerOne.setVisibility(View.GONE);
                rlPowerTwo.setVisibility(View.VISIBLE);
                // Leaves the second panel on screen for two seconds before trying the ad.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        boolean isShow = AdManager.Companion.getInstance().showInterstitial(
                                AdPosition.Companion.powerSaveInterstitial(),
                                new DismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        showResultPanel();
                                    }
                                }
                        );
                        // If showInterstitial() reports no ad, the result panel is shown here
                        // instead of waiting for a dismiss.
                        if (!isShow) {
                            showResultPanel();
                        }
                    }
                }, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    //显示结果界面
    private void showResultPanel() {
        rlPowerTwo.setVisibility(View.GONE);
        rlPowerThree.setVisibility(View.VISIBLE);
        // The null check covers a call after onDestroy() has nulled the handler; clearing all
        // callbacks stops the icon loop.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are removed before the handler is dropped so no queued icon tick runs
        // against the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is requested again each time the screen comes back
        // to the foreground.
        AdManager.Companion.getInstance().showBanner(
                AdPosition.Companion.powerSave(),
                adContainer
        );
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }
}

/*
 * Runs a three-stage cooling screen. On creation it binds views; on Android 5.0 (API 21) and older
 * it asks the system to kill the background processes of every running process. It then starts a
 * falling-snow animation and a spinning fan. When the fan stops, the first panel gives way to a
 * second one showing a random lower temperature. Two seconds later an interstitial ad is offered,
 * and the result panel appears when the ad is dismissed, or at once if no ad was shown. The
 * temperature is kept in a field so the result panel shows the same value as the second panel.
 */
package com.bridarex.applock.advanced;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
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
import com.pelveno.config.AdPosition;
import com.pelveno.request.DismissListener;
import com.bridarex.applock.R;
import com.bridarex.applock.mvp.BaseMvpActivity;
import com.bridarex.applock.mvp.BasePresenter;
import com.bridarex.applock.utils.StatusBarUtil;

import java.util.List;
import java.util.Random;

public class CoolingActivity extends BaseMvpActivity<BasePresenter> {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_fan)
    ImageView ivFan;
    @BindView(R.id.rl_cooling_one)
    RelativeLayout rlCoolingOne;
    @BindView(R.id.iv_snow_cooling)
    ImageView ivSnowCooling;
    @BindView(R.id.tv_snow_cooling)
    TextView tvSnowCooling;
    @BindView(R.id.rl_cooling_two)
    RelativeLayout rlCoolingTwo;
    @BindView(R.id.tv_cooling_absolute)
    TextView tvCoolingAbsolute;
    @BindView(R.id.tv_cooling_absolute_down)
    TextView tvCoolingAbsoluteDown;
    @BindView(R.id.rl_cooling_three)
    LinearLayout rlCoolingThree;
    @BindView(R.id.fl_snow)
    FrameLayout flSnow;
    @BindView(R.id.tv_cooling_nummber)
    TextView tvCoolingNummber;
    @BindView(R.id.ad_container)
    FrameLayout adContainer;

    /**
     * Set in the fan's end callback and read by showCooledResult, so it stays 0 until the rotation
     * has finished.
     */
    private int temperature;
    /**
     * Created in startCoolingAnimation before the fan starts, so the end listener always finds it
     * set.
     */
    private Random random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setLightMode(this);
        // Only on API 21 and lower: each process name the system reports is passed to
        // killBackgroundProcesses, which needs the KILL_BACKGROUND_PROCESSES permission.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();//获取系统当前运行中进程列表
            for (int i = 0; i < appProcesses.size(); i++) {
                String processName = appProcesses.get(i).processName;//获得进程名称
                System.out.println("---> 开始清理:" + processName);
                manager.killBackgroundProcesses(processName);//杀死该进程
            }
        }
        // Runs after the loop on the main thread, so the animations start only once every kill
        // request has been made.
        startCoolingAnimation();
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
        return R.layout.activity_cooling;
    }

    private void startCoolingAnimation() {
        random = new Random();
        // nextInt(40) gives 0 to 39, % 10 folds that to 0 to 9, and + 31 gives 31 to 40; for
        // example 27 becomes 7 and then 38℃.
        int startTemperature = random.nextInt(40) % (10) + 31;
        tvCoolingNummber.setText(startTemperature + "℃");
        // Slides the snow layer 400 px down from its own position over 5 s, four times (repeat
        // count 3), so it runs 20 s, well past the 3 s fan; without fill-after it jumps back each
        // time.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 400.0F);
        translateAnimation.setFillAfter(false);
        translateAnimation.setDuration(5000L);
        translateAnimation.setRepeatCount(3);
        flSnow.startAnimation(translateAnimation);
        // Six 500 ms turns (repeat count 5) take 3 s, and onAnimationEnd fires once, after the
        // last.
        Animation rotateAnimation = new RotateAnimation(0.0F, 359.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(5);
        rotateAnimation.setFillAfter(true);
        ivFan.setAnimation(rotateAnimation);
        ivFan.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlCoolingOne.setVisibility(View.GONE);
                rlCoolingTwo.setVisibility(View.VISIBLE);
                // nextInt(30) % 8 gives 0 to 7, so the shown value is 23 to 30; for example 21
                // becomes 5 and then 28℃. This is always below the 31 to 40 starting value.
                temperature = random.nextInt(30) % (8) + 23;
                tvSnowCooling.setText("Cooled down to "+temperature + "℃");
                // The Handler is made on the main thread inside the animation callback, so the
                // delayed runnable also runs there and may touch views; the 2 s delay keeps the
                // second panel on screen before the ad.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // showInterstitial reports whether an ad was shown. When it was, the
                        // result waits for onDismiss; when it was not, the branch below shows the
                        // result straight away.
                        boolean isShow = AdManager.Companion.getInstance().showInterstitial(AdPosition.Companion.coolingInterstitial(), new DismissListener() {
                            @Override
                            public void onDismiss() {
                                showCooledResult();
                            }
                        });
                        if (!isShow) {
                            showCooledResult();
                        }
                    }
                }, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Copies the stored temperature into both result texts and swaps the second panel for the
     * third; it must run after onAnimationEnd has set the temperature.
     */
    private void showCooledResult() {
        tvCoolingAbsolute.setText(temperature + "℃");
        tvCoolingAbsoluteDown.setText("Cooled down to "+temperature + "℃");
        rlCoolingTwo.setVisibility(View.GONE);
        rlCoolingThree.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, so returning to the screen asks for a banner again in the
        // same container.
        AdManager.Companion.getInstance().showBanner(AdPosition.Companion.cooling(), adContainer);
    }
}

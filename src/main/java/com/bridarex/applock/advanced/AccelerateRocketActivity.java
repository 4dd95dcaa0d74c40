/*
 * Plays a timed boost animation, reports a freed size taken from the launching intent, then shows
 * a full-screen ad before the final result panel. One main-thread handler sequences the steps. The
 * rain and the rocket's rise start together, and the launch follows a second later. The "freed"
 * panel appears when the launch ends, and the ad two seconds after that. The final panel appears
 * when the ad is dismissed, or at once if none is shown. Three layout sections are swapped by
 * visibility, one at a time.
 */
package com.bridarex.applock.advanced;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelveno.AdManager;
import com.pelveno.config.AdPosition;
import com.pelveno.request.DismissListener;
import com.bridarex.applock.R;
import com.bridarex.applock.mvp.BaseMvpActivity;
import com.bridarex.applock.mvp.BasePresenter;

public class AccelerateRocketActivity extends BaseMvpActivity<BasePresenter> {
    @BindView(R.id.iv_rocket)
    ImageView ivRocket;
    @BindView(R.id.iv_rain)
    ImageView ivRain;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_accelerate_one)
    RelativeLayout rlAccelerateOne;
    @BindView(R.id.tv_accelerate_describe)
    TextView tvAccelerateDescribe;
    @BindView(R.id.rl_accelerate_two)
    RelativeLayout rlAccelerateTwo;
    @BindView(R.id.tv_accelerate_nummber)
    TextView tvAccelerateNummber;
    @BindView(R.id.tv_accelerate_describe_detail)
    TextView tvAccelerateDescribeDetail;
    @BindView(R.id.rl_accelerate_three)
    LinearLayout rlAccelerateThree;
    @BindView(R.id.ll_accelerate)
    LinearLayout llAccelerate;
    @BindView(R.id.ad_container)
    FrameLayout adContainer;
    /**
     * Byte count passed in under the "cache" extra. It is only formatted for display and is not
     * changed after onCreate.
     */
    private long cacheSize;
    /**
     * Created with the activity on the main thread, so every posted step runs there and may touch
     * views.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accelerate_rocket;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A missing extra leaves 0, which is then shown as a zero size in both the second and the
        // third panel.
        cacheSize = getIntent().getLongExtra("cache", 0);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        AdManager.Companion.getInstance().showBanner(AdPosition.Companion.boost(), adContainer);

        // Runs on every resume, so coming back to this screen starts the sequence again from the
        // first step.
        startAnimations();
    }

    private void startAnimations() {
        startRainAnimation();
        // The one-second delay matches the length of the first rocket set. The launch therefore
        // begins just as the rocket finishes rising to -500 px.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRocketAnimation();
            }
        }, 1000);
    }

    private void startRainAnimation() {
        // Offsets are in pixels. The rain slides 400 px down over two seconds and, with fill-after
        // off, snaps back to its laid-out place when done.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 400);
        translateAnimation.setFillAfter(false);
        translateAnimation.setDuration(2000);

        ivRain.startAnimation(translateAnimation);

        TranslateAnimation rocketTranslateAnimation = new TranslateAnimation(0, 0, 0, -500);
        AlphaAnimation rocketAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);

        // With true, the children share the set's interpolator, and the set's one-second duration
        // applies to both. The rocket thus rises 500 px while fading from invisible to opaque.
        AnimationSet rocketAnimationSet = new AnimationSet(true);
        rocketAnimationSet.setFillAfter(false);
        rocketAnimationSet.setDuration(1000);
        rocketAnimationSet.addAnimation(rocketTranslateAnimation);
        rocketAnimationSet.addAnimation(rocketAlphaAnimation);
        ivRocket.startAnimation(rocketAnimationSet);
    }

    private void startRocketAnimation() {
        // Starts at -500, where the first set left the rocket, and carries it to -2000 px while
        // the alpha below fades it out.
        TranslateAnimation rocketAnimation = new TranslateAnimation(0, 0, -500, -2000);
        AlphaAnimation rocketAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // Both the from and to scales are 2, so the rocket is drawn at double size for the whole
        // launch, pivoting on its centre. Width and height are read when this runs, after the
        // one-second delay.
        ScaleAnimation rocketScaleAnimation = new ScaleAnimation(2f, 2f, 2f, 2f, ivRocket.getWidth() / 2.0f, ivRocket.getHeight() / 2.0f);

        AnimationSet rocketAnimationSet = new AnimationSet(true);
        rocketAnimationSet.setFillAfter(false);
        rocketAnimationSet.setDuration(1000);
        rocketAnimationSet.addAnimation(rocketScaleAnimation);
        rocketAnimationSet.addAnimation(rocketAnimation);
        rocketAnimationSet.addAnimation(rocketAlphaAnimation);

        ivRocket.startAnimation(rocketAnimationSet);

        // The listener is attached after startAnimation, but it still gets the end event because
        // the set only begins on the next drawn frame.
        rocketAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlAccelerateOne.setVisibility(View.GONE);
                rlAccelerateTwo.setVisibility(View.VISIBLE);
                tvAccelerateDescribe.setText("Memory freed " + Formatter.formatFileSize(AccelerateRocketActivity.this, cacheSize));
                // Keeps the "Memory freed" panel visible for two seconds before the ad.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean result = AdManager.Companion.getInstance().showInterstitial(AdPosition.Companion.boostInterstitial(), new DismissListener() {
                            @Override
                            public void onDismiss() {
                                showResult();
                            }
                        });

                        // A false result means no interstitial was shown. The dismiss callback is
                        // then not waited on, and the result panel appears at once.
                        if (!result) {
                            showResult();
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
     * Reached from the ad's dismiss callback, or directly when no ad was shown. It swaps the
     * second panel for the third and repeats the same formatted size.
     */
    private void showResult() {
        rlAccelerateTwo.setVisibility(View.GONE);
        rlAccelerateThree.setVisibility(View.VISIBLE);
        tvAccelerateNummber.setText(Formatter.formatFileSize(AccelerateRocketActivity.this, cacheSize));
    }


    @Override
    protected void onDestroy() {
        // Otherwise the pending launch and result steps would run after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}

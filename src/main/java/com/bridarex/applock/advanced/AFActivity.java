/*
 * A menu screen that opens one of four feature screens or closes itself, and shows a banner ad
 * while it is in front. Clicks reach onViewClicked through the ButterKnife binding, which finds
 * views by the ids listed in the click annotation. Ads come from the shared AdManager instance.
 */
package com.bridarex.applock.advanced;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelveno.AdManager;
import com.pelveno.config.AdPosition;
import com.bridarex.applock.R;
import com.bridarex.applock.clean.CleanActivity;
import com.bridarex.applock.mvp.BaseMvpActivity;
import com.bridarex.applock.mvp.BasePresenter;
import com.bridarex.applock.utils.StatusBarUtil;

/**
 * AF界面
 */
public class AFActivity extends BaseMvpActivity<BasePresenter> {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_intruder)
    LinearLayout llIntruder;
    @BindView(R.id.ll_camouflage)
    LinearLayout llCamouflage;
    @BindView(R.id.ll_icon)
    LinearLayout llIcon;
    @BindView(R.id.ll_housekeeper)
    LinearLayout llHousekeeper;
    @BindView(R.id.ad_container)
    FrameLayout adContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_af;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked. The fields stay null until this
        // runs, and a layout missing any bound id makes it throw here.
        ButterKnife.bind(this);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Each id listed here also needs a case below. The switch has no default, so a listed id
     * without a case would be clicked with no effect.
     */
    @OnClick({R.id.iv_back, R.id.ll_intruder, R.id.ll_camouflage, R.id.ll_icon, R.id.ll_housekeeper})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_intruder:
                //入侵者
                startActivity(new Intent(AFActivity.this, IntruderActivity.class));
                break;
            case R.id.ll_camouflage:
                startActivity(new Intent(AFActivity.this, DisguiseLockActivity.class));
                break;
            case R.id.ll_icon:
                startActivity(new Intent(AFActivity.this, FakeIconActivity.class));
                break;
            case R.id.ll_housekeeper:
                startActivity(new Intent(AFActivity.this, CleanActivity.class));
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied for this screen.
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // This is requested on every resume rather than once in onCreate. The banner is therefore
        // asked for again whenever the user returns from one of the screens opened above.
        AdManager.Companion.getInstance().showBanner(AdPosition.Companion.advanced(), adContainer);
    }
}

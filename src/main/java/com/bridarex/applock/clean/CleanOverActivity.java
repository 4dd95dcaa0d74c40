/*
 * Shows the result after a cache clean, reading the cleaned byte count from the "cacheSize" extra
 * (0 when it is absent) and formatting it with Formatter.formatFileSize for the headline. Creating
 * the screen resets the "is_bug" flag that gates CleanService. It also stores the current time
 * under the last-clean key that CleanActivity uses to throttle repeat cleans. An interstitial is
 * preloaded on create, and a banner is shown on each resume.
 */
package com.bridarex.applock.clean;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelveno.AdManager;
import com.pelveno.config.AdPosition;
import com.bridarex.applock.R;
import com.bridarex.applock.bean.ConstantValues;
import com.bridarex.applock.mvp.BaseMvpActivity;
import com.bridarex.applock.mvp.BasePresenter;
import com.bridarex.applock.utils.SPUtil;

public class CleanOverActivity extends BaseMvpActivity<BasePresenter> {
    private FrameLayout adContainer;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clean_over;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.Companion.getInstance().load(AdPosition.Companion.cleanInterstitial());
        long cacheSize = getIntent().getLongExtra("cacheSize", 0);
        // Turning "is_bug" off stops CleanService from acting on any further settings screens.
        SPUtil.getInstance(this).putBoolean("is_bug", false);
        SPUtil.getInstance(this).putLong(ConstantValues.cleanLastTimeKey, System.currentTimeMillis());
        TextView tvOver = (TextView) findViewById(R.id.tv_over);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        tvOver.setText("Cleaning rubbish " + Formatter.formatFileSize(this, cacheSize));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.Companion.getInstance().showBanner(AdPosition.Companion.clean(), adContainer);
    }
}

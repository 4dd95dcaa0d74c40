/*
 * Lets the user record a new unlock pattern and returns a result when done. Each finished pattern
 * goes to PatternHelper.setPattern, whose accepted flag and message set the title, the tip and the
 * cell status. When the view clears and the helper reports success, false is stored under
 * is_set_password, the lock service starts and the activity finishes with RESULT_OK.
 */
package com.bridarex.applock.password;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelveno.AdManager;
import com.pelveno.config.AdPosition;
import com.bridarex.applock.R;
import com.bridarex.applock.mvp.BaseMvpActivity;
import com.bridarex.applock.mvp.BasePresenter;
import com.bridarex.applock.patternlock.DefaultLockerLinkedLineView;
import com.bridarex.applock.patternlock.OnPatternChangeListener;
import com.bridarex.applock.patternlock.PatternLockerView;
import com.bridarex.applock.service.LockDogService;
import com.bridarex.applock.utils.PatternHelper;
import com.bridarex.applock.utils.SPUtil;
import com.bridarex.applock.utils.ToastUtil;

import java.util.List;

/**
 * 设置密码
 */

public class SetPswActivity extends BaseMvpActivity implements ISetPswContact.ISetPswView {
    private PatternHelper patternHelper;
    private PatternLockerView lockView;
    private TextView tipsView;
    private TextView titleView;
    private ImageView backView;
    private FrameLayout adContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpsw;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        patternHelper = new PatternHelper();
        lockView = (PatternLockerView) findViewById(R.id.lock_view);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        titleView = (TextView) findViewById(R.id.tv_title);
        backView = (ImageView) findViewById(R.id.iv_back);
        adContainer = (FrameLayout) findViewById(R.id.adbanner_container);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Unlike the check screen, this screen ignores the hide-line setting and always draws a
        // red line of width 5.
        lockView.setLinkedLineView(new DefaultLockerLinkedLineView().setLineWidth(5.0F).setLineColor(getResources().getColor(R.color.color_ff6767)));
        lockView.setNormalCellView(new NormalCellView(getResources().getColor(R.color.color_1acf92)));
        lockView.setHitCellView(new CellView(getResources().getColor(R.color.color_ff6767)));

        /**
         * 设置监听
         */
        lockView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onComplete(PatternLockerView picker, List<Integer> password) {
                // The accepted flag chooses the title and tip color in updateTips, and its inverse
                // is passed to updateStatus.
                boolean isRight = checkPattern(password);
                picker.updateStatus(!isRight);
                updateTips(isRight);
            }

            @Override
            public void onClear(PatternLockerView picker) {
                // Saves and leaves only once the helper reports the setting flow successful;
                // otherwise the user keeps drawing.
                onPasswordSet();
            }

            @Override
            public void onStart(PatternLockerView picker) {

            }

            @Override
            public void onChange(PatternLockerView picker, List<Integer> password) {
            }
        });
    }

    private void onPasswordSet() {
        if (patternHelper.isSuccess()) {
            SPUtil.getInstance(this).putBoolean("is_set_password", false);
            LockDogService.start(getApplicationContext());
            ToastUtil.show(this, "Locked successfully");
            returnResult();
        }
    }

    private void returnResult() {
        Intent intent = new Intent();
        // The caller gets isRight set to true with RESULT_OK. Leaving through the back arrow sets
        // no result, so the caller then gets RESULT_CANCELED.
        intent.putExtra("isRight", true);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    private void updateTips(boolean isRight) {
        tipsView.setText(patternHelper.getMessage());
        if (isRight) {
            // After an accepted entry the title asks for confirmation. After a rejected one the
            // title stays as it is and only the tip turns red.
            titleView.setText("Confirm Password");
            tipsView.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            tipsView.setTextColor(Color.RED);
        }
    }

    private boolean checkPattern(List<Integer> pattern) {
        // The helper is created once in initViews and reused for every entry, so what setPattern
        // records carries over between attempts.
        patternHelper.setPattern(this, pattern);
        return patternHelper.isAccepted();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shows the banner in adContainer on each resume, using the same ad position as the check
        // screen.
        AdManager.Companion.getInstance().showBanner(AdPosition.Companion.setPassword(), adContainer);
    }

    protected SetPswPresenter initPresenter() {
        // Returns null, so createPresenter gives no presenter unless a subclass overrides this
        // method.
        return null;
    }
}

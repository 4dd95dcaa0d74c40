/*
 * Lets the user choose which locked apps open behind the disguise screen. While a stored flag is
 * true, an animated guide is shown instead of the list; tapping activation loads the list, hides
 * the guide and writes the flag false. Each row tap flips that app's cross-unlock value in the
 * database and in the row switch, and every adInterval-th tap shows an interstitial. A banner is
 * requested on resume, and an interstitial when the screen is destroyed.
 */
package com.bridarex.applock.advanced;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelveno.AdManager;
import com.pelveno.config.AdPosition;
import com.pelveno.stats.Analytics;
import com.bridarex.applock.R;
import com.bridarex.applock.bean.ConstantValues;
import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.mvp.BaseMvpActivity;
import com.bridarex.applock.mvp.BasePresenter;
import com.bridarex.applock.utils.AppInfoProvider;
import com.bridarex.applock.utils.DataBaseUtil;
import com.bridarex.applock.utils.SPUtil;
import com.bridarex.applock.utils.UiUtils;

import java.util.List;

public class DisguiseLockActivity extends BaseMvpActivity<BasePresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.rv_disguise)
    RecyclerView rvDisguise;
    @BindView(R.id.iv_activation)
    ImageView ivActivation;
    @BindView(R.id.rl_activation)
    RelativeLayout rlActivation;
    @BindView(R.id.adbanner_container)
    FrameLayout adbannerContainer;
    /**
     * Loaded by loadLockedApps; the adapter reads it by position, and an adapter is only attached
     * once the list is known to be non-empty.
     */
    private List<LockAppBean> lockedApps;
    /**
     * Set in onStart: 2 on tablets, 3 otherwise.
     */
    private int adInterval;
    /**
     * Starts at 1 and is reset in onStart; with an interval of 3, taps 3, 6, 9 and so on show an
     * ad.
     */
    int clickCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // True shows the guide; the activation click writes false, so later launches go straight
        // to the list.
        boolean isFirstTime = SPUtil.getInstance(this).getBoolean(ConstantValues.disguiseLockKey);
        if (isFirstTime) {
            Glide.with(this).asGif().load(R.drawable.disguise_lock).into(ivActivation);
            rlActivation.setVisibility(View.VISIBLE);
        } else {
            rlActivation.setVisibility(View.GONE);
            loadLockedApps();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Counting restarts each time the screen comes back to the foreground.
        clickCount = 1;
        adInterval = UiUtils.isTablet() ? 2 : 3;
    }

    private void loadLockedApps() {
        lockedApps = DataBaseUtil.getInstance(this).getLockedApp();
        // With no locked apps only the title changes; no adapter is set, so the list stays empty.
        if (lockedApps == null || lockedApps.size() <= 0) {
            tvTitle.setText("Please at least a locked app");
        } else {
            tvTitle.setText("Choose the application you want to camouflage");
            DisguiseLockAdapter adapter = new DisguiseLockAdapter();
            rvDisguise.setLayoutManager(new LinearLayoutManager(this));
            rvDisguise.setAdapter(adapter);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_tip, R.id.activation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_tip:
                // Reopens the guide without touching the stored flag.
                Glide.with(this).asGif().load(R.drawable.disguise_lock).into(ivActivation);
                rlActivation.setVisibility(View.VISIBLE);
                break;
            case R.id.activation:
                Analytics.INSTANCE.trackEventByName("af_camouflage_open");
                loadLockedApps();
                rlActivation.setVisibility(View.GONE);
                SPUtil.getInstance(DisguiseLockActivity.this).putBoolean(ConstantValues.disguiseLockKey, false);
                break;
        }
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
        return R.layout.activity_disguise;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fire-and-forget interstitial with no dismiss listener.
        AdManager.Companion.getInstance().showInterstitial(AdPosition.Companion.disguiseFinishInterstitial());
    }

    class DisguiseLockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public DisguiseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached, since RecyclerView attaches rows
            // itself.
            return new DisguiseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_disguise, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns DisguiseHolder.
            bindHolder((DisguiseHolder) holder, position);
        }

        public void bindHolder(DisguiseHolder holder, int position) {
            final LockAppBean lockAppBean = lockedApps.get(position);
            holder.ivIcon.setImageBitmap(AppInfoProvider.getAppIcon(DisguiseLockActivity.this, lockAppBean.getPackageName()));
            holder.tvName.setText(lockAppBean.getAppName());
            holder.ivSwitch.setSelected(lockAppBean.getIsCrossUnlock());
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Post-increment: the first tap counts as 1, the third as 3.
                    int thisClickCount = clickCount++;
                    // The new value is the inverse of the switch as it is now; it is saved before
                    // the switch is flipped, so the database and the row end up agreeing.
                    lockAppBean.setIsCrossUnlock(!holder.ivSwitch.isSelected());
                    DataBaseUtil.getInstance(DisguiseLockActivity.this).update(lockAppBean);
                    holder.ivSwitch.setSelected(!holder.ivSwitch.isSelected());
                    // Example on a phone: with interval 3, taps counted 3 and 6 give 0, so those
                    // taps show an ad.
                    if (thisClickCount % adInterval == 0) {
                        AdManager.Companion.getInstance().showInterstitial(AdPosition.Companion.disguiseSelectInterstitial());
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Only called once an adapter exists, which happens after lockedApps was found
            // non-empty.
            return lockedApps.size();
        }

        class DisguiseHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView ivIcon;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.iv_switch)
            ImageView ivSwitch;
            @BindView(R.id.rl_item)
            RelativeLayout rlItem;

            public DisguiseHolder(View itemView) {
                super(itemView);
                // Fills the row fields through the generated holder binding.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume into the banner container.
        AdManager.Companion.getInstance().showBanner(AdPosition.Companion.disguise(), adbannerContainer);
    }
}

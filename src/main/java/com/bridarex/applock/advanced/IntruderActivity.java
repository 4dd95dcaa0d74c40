/*
 * Shows saved intruder photos in a two-column grid, with an empty-state layout when there are
 * none. onCreate binds the views and sets up the adapter. Only if external storage can be read
 * does it ask the presenter to load images. The presenter calls back showImagePaths, which
 * replaces the imagePaths list that the adapter reads for its count and items. Each grid item
 * shows the photo through Glide and derives an app label and a time from the file name. The
 * settings icon opens IntruderSetActivity, and a banner ad is requested on each resume.
 */
package com.bridarex.applock.advanced;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelveno.AdManager;
import com.pelveno.config.AdPosition;
import com.bridarex.applock.R;
import com.bridarex.applock.mvp.BaseMvpActivity;
import com.bridarex.applock.mvp.BasePresenter;
import com.bridarex.applock.utils.AppInfoProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

//①拍照功能
public class IntruderActivity extends BaseMvpActivity implements IIntruderContact.IIntruderView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    private IntruderAdapter adapter;
    /**
     * Shared with the adapter. It starts empty, so the grid shows no rows before loading.
     * showImagePaths replaces the reference rather than copying into it.
     */
    private List<String> imagePaths = new ArrayList<>();
    private IntruderPresenter intruderPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intruder;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Keeps the concrete presenter in intruderPresenter so that onCreate can call loadImages,
     * which BasePresenter does not declare.
     */
    protected IntruderPresenter initPresenter() {
        intruderPresenter = new IntruderPresenter();
        return intruderPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initRecyclerView();

        // Without read permission no load happens, showImagePaths is never called, and the grid
        // stays empty.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            intruderPresenter.loadImages();
        }
    }
    @BindView(R.id.adbanner_container)
    FrameLayout adbannerContainer;

    private void initRecyclerView() {
        adapter = new IntruderAdapter();
        // Two cells per row.
        rvImage.setLayoutManager(new GridLayoutManager(this, 2));
        rvImage.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_set:
                startActivity(new Intent(this, IntruderSetActivity.class));
                break;
        }
    }

    @Override
    public void showImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
        // A non-empty list hides the empty layout and redraws the grid. A null or empty list only
        // shows the empty layout.
        if (imagePaths != null && imagePaths.size() > 0) {
            //有照片
            llEmpty.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            llEmpty.setVisibility(View.VISIBLE);

        }

    }

    /**
     * The adapter reads the outer imagePaths field on every call, so after a notify it reflects
     * the latest list passed to showImagePaths.
     */
    class IntruderAdapter extends RecyclerView.Adapter<IntruderAdapter.IntruderHolder> {

        class IntruderHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_image)
            ImageView ivImage;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_time)
            TextView tvTime;

            public IntruderHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public int getItemCount() {
            return imagePaths.size();
        }

        @Override
        public IntruderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(IntruderHolder holder, int position) {
            bindHolder(holder, position);
        }

        public IntruderHolder createHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            return new IntruderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intruder, parent, false));
        }

        /**
         * Each file name is expected as <package>_<millis>.<ext>, split at the last "_". For example,
         * com.a.b_1500000000000.jpg gives infoPart {"com.a.b", "1500000000000.jpg"} and
         * timeParts[0] "1500000000000".
         */
        public void bindHolder(IntruderHolder holder, int position) {
            String imagePath = imagePaths.get(position);
            // Only the last path segment, the file name, is parsed.
            String[] pathPart = imagePath.split("/");
            final String[] infoPart = pathPart[pathPart.length - 1].split("_(?=[^_]*$)");

            Glide.with(IntruderActivity.this).load(imagePath).into(holder.ivImage);
            // A package part of the literal text "null" is shown as the app's own name instead of
            // being looked up.
            if (infoPart[0].equals("null")) {
                holder.tvName.setText("AppLock");
            } else {
                String name = AppInfoProvider.getAppLabel(IntruderActivity.this, infoPart[0]);
                holder.tvName.setText(name);
            }
            // The presenter passes only names whose part after the last "_" is digits followed by
            // a dot, so timeParts[0] holds just those digits.
            String[] timeParts = infoPart[1].split("\\.");
            // The pattern is all-numeric, time first and then date. The epoch milliseconds are
            // formatted in the device's default time zone, and a new formatter is built on each
            // bind.
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss yyyy-MM-dd", Locale.CHINA);
            String time = df.format(Long.parseLong(timeParts[0]));
            holder.tvTime.setText(time);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is requested into adbannerContainer on every resume.
        AdManager.Companion.getInstance().showBanner(AdPosition.Companion.intruder(), adbannerContainer);
    }
}

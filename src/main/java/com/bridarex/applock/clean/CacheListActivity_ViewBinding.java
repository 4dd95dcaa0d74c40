/*
 * Connects CacheListActivity's eight view fields to views found in the source layout and sends
 * taps on the back icon and clean button to onViewClicked. Each click goes through
 * DebouncingOnClickListener. The two clickable views are kept so unbind can remove their listeners
 * after clearing the activity's fields.
 */
package com.bridarex.applock.clean;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.applock.R;

public class CacheListActivity_ViewBinding implements Unbinder {
    private CacheListActivity target;
    private View ivBackView;
    private View tvCleanView;

    /**
     * Uses the required-view lookups, so it fails at once if the layout lacks any of these ids or
     * a view has the wrong type.
     */
    public CacheListActivity_ViewBinding(CacheListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCachesize = Utils.findRequiredViewAsType(source, R.id.tv_cachesize, "field 'tvCachesize'", TextView.class);
        target.rlCache = Utils.findRequiredViewAsType(source, R.id.rl_cache, "field 'rlCache'", RecyclerView.class);
        target.ivScanning = Utils.findRequiredViewAsType(source, R.id.iv_scanning, "field 'ivScanning'", ImageView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onViewClicked'");
        target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
        tvCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAnim = Utils.findRequiredViewAsType(source, R.id.ll_anim, "field 'llAnim'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CacheListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvCachesize = null;
        target.rlCache = null;
        target.ivScanning = null;
        target.tvCache = null;
        target.tvName = null;
        target.tvClean = null;
        target.llAnim = null;

        // The stored views let the listeners, which hold the target, be removed after the
        // activity's own references are gone.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvCleanView.setOnClickListener(null);
        tvCleanView = null;
    }
}

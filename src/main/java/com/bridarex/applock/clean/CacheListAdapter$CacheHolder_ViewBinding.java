/*
 * Fills a cache row holder's icon, name, size and checkbox fields from the row view, and sets them
 * back to null on unbind. A second unbind throws, because target is cleared the first time.
 */
package com.bridarex.applock.clean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarex.applock.R;

public class CacheListAdapter$CacheHolder_ViewBinding implements Unbinder {
    private CacheListAdapter.CacheHolder target;

    public CacheListAdapter$CacheHolder_ViewBinding(CacheListAdapter.CacheHolder target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        CacheListAdapter.CacheHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.tvCache = null;
        target.ivCheck = null;
    }
}

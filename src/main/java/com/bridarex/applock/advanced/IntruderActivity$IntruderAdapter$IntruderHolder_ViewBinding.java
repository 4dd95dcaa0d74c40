/*
 * Fills one IntruderHolder's image, name and time fields from an inflated list item through Butter
 * Knife, and clears them again on unbind.
 */
package com.bridarex.applock.advanced;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarex.applock.R;

public class IntruderActivity$IntruderAdapter$IntruderHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private IntruderActivity.IntruderAdapter.IntruderHolder target;

  public IntruderActivity$IntruderAdapter$IntruderHolder_ViewBinding(IntruderActivity.IntruderAdapter.IntruderHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the item layout lacks the id, and the quoted text names the field in
    // that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    IntruderActivity.IntruderAdapter.IntruderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvTime = null;
  }
}

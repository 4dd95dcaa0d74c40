/*
 * Wires IntruderActivity to its layout with Butter Knife. The constructor finds required views by
 * id under source and fills five fields. It sends clicks on the back and settings views to
 * onViewClicked through debouncing listeners. unbind clears the fields and removes both listeners,
 * and throws if the bindings were already cleared.
 */
package com.bridarex.applock.advanced;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.applock.R;

public class IntruderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private IntruderActivity target;

  private View viewIvBack;

  private View viewIvSet;

  public IntruderActivity_ViewBinding(final IntruderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an error message built from the quoted text.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    viewIvSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are only assigned to their fields.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.adbannerContainer = Utils.findRequiredViewAsType(source, R.id.adbanner_container, "field 'adbannerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    IntruderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSet = null;
    target.llEmpty = null;
    target.rvImage = null;
    target.adbannerContainer = null;

    // Removing the listeners frees the views from the anonymous classes that capture the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSet.setOnClickListener(null);
    viewIvSet = null;
  }
}

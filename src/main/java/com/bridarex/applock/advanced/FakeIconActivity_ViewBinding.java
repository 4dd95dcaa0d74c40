/*
 * Connects FakeIconActivity to its layout through Butter Knife. The constructor finds each
 * required view by id under source and assigns six fields. It routes clicks on the back, switch
 * and mms views to onViewClicked through debouncing listeners. unbind clears those fields and
 * removes the three listeners; it can be called only once and throws on a repeat.
 */
package com.bridarex.applock.advanced;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.applock.R;

public class FakeIconActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the null check there rejects a second call.
   */
  private FakeIconActivity target;

  /**
   * This view and the two below carry click listeners and are kept so that unbind can remove them.
   */
  private View viewIvBack;

  private View viewIvSwitch;

  private View viewIvMms;

  public FakeIconActivity_ViewBinding(final FakeIconActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from the quoted text if the id is missing.
    // castView then checks that the view has the field's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    viewIvSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are display-only: they are bound to fields but get no listeners.
    target.ivMmsIcon = Utils.findRequiredViewAsType(source, R.id.iv_mms_icon, "field 'ivMmsIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mms, "field 'ivMms' and method 'onViewClicked'");
    target.ivMms = Utils.castView(view, R.id.iv_mms, "field 'ivMms'", ImageView.class);
    viewIvMms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FakeIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSwitch = null;
    target.ivMmsIcon = null;
    target.tvName = null;
    target.ivMms = null;
    target.adContainer = null;

    // Detaching the listeners drops the views' references to the anonymous classes that capture
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
    viewIvMms.setOnClickListener(null);
    viewIvMms = null;
  }
}

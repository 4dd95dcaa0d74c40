/*
 * Binds DisguiseLockActivity's views to its fields and routes clicks on three views to its
 * onViewClicked method, using Butter Knife. The constructor looks up each required view by
 * resource id under source. It casts the view to the field's type and, where a click is wanted,
 * installs a debouncing click listener. unbind undoes this: it clears the fields, detaches the
 * listeners and drops its own references. It may run only once per binding.
 */
package com.bridarex.applock.advanced;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.applock.R;

public class DisguiseLockActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DisguiseLockActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back view later.
   */
  private View viewIvBack;

  private View viewIvTip;

  private View viewActivation;

  public DisguiseLockActivity_ViewBinding(final DisguiseLockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and the quoted text names the field
    // and method in that error. castView then checks that the view has the field's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip, "field 'ivTip' and method 'onViewClicked'");
    target.ivTip = Utils.castView(view, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    viewIvTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only assigned to fields and get no click handling.
    target.ivActivation = Utils.findRequiredViewAsType(source, R.id.iv_activation, "field 'ivActivation'", ImageView.class);
    target.rlActivation = Utils.findRequiredViewAsType(source, R.id.rl_activation, "field 'rlActivation'", RelativeLayout.class);
    target.rvDisguise = Utils.findRequiredViewAsType(source, R.id.rv_disguise, "field 'rvDisguise'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.adbannerContainer = Utils.findRequiredViewAsType(source, R.id.adbanner_container, "field 'adbannerContainer'", FrameLayout.class);
    // The activation view has a click listener but no field, so only this listener reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.activation, "method 'onViewClicked'");
    viewActivation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DisguiseLockActivity target = this.target;
    // A repeat call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivTip = null;
    target.ivActivation = null;
    target.rlActivation = null;
    target.rvDisguise = null;
    target.tvTitle = null;
    target.adbannerContainer = null;

    // Each anonymous listener captures target, so removing it stops the views from holding the
    // activity after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvTip.setOnClickListener(null);
    viewIvTip = null;
    viewActivation.setOnClickListener(null);
    viewActivation = null;
  }
}

/*
 * Wires CleanActivity's views and taps for ButterKnife. The constructor finds each required view
 * in the source, casts it and assigns it to the activity field. Taps on five of those views go to
 * onViewClicked through debouncing listeners, and the ad container gets a field but no listener.
 * The clickable views are also kept here so that unbind can detach their listeners after it clears
 * the activity's fields. unbind works once, and a second call throws IllegalStateException.
 */
package com.bridarex.applock.clean;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.applock.R;

public class CleanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CleanActivity target;

  /**
   * These references are kept apart from the activity's fields so unbind can still reach the views
   * after those fields are nulled.
   */
  private View viewIvBack;

  private View viewTvCc;

  private View viewTvJc;

  private View viewTvPs;

  private View viewTvMb;

  public CleanActivity_ViewBinding(final CleanActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores repeat clicks until the next frame, so a quick double tap
    // does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mb, "field 'tvMb' and method 'onViewClicked'");
    target.tvMb = Utils.castView(view, R.id.tv_mb, "field 'tvMb'", TextView.class);
    viewTvMb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jc, "field 'tvJc' and method 'onViewClicked'");
    target.tvJc = Utils.castView(view, R.id.tv_jc, "field 'tvJc'", TextView.class);
    viewTvJc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cc, "field 'tvCc' and method 'onViewClicked'");
    target.tvCc = Utils.castView(view, R.id.tv_cc, "field 'tvCc'", TextView.class);
    viewTvCc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ps, "field 'tvPs' and method 'onViewClicked'");
    target.tvPs = Utils.castView(view, R.id.tv_ps, "field 'tvPs'", TextView.class);
    viewTvPs = view;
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
    CleanActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvMb = null;
    target.tvJc = null;
    target.tvCc = null;
    target.tvPs = null;
    target.adContainer = null;

    // Removing the listeners drops their anonymous-class references to the activity, so the views
    // no longer keep it reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvMb.setOnClickListener(null);
    viewTvMb = null;
    viewTvJc.setOnClickListener(null);
    viewTvJc = null;
    viewTvCc.setOnClickListener(null);
    viewTvCc = null;
    viewTvPs.setOnClickListener(null);
    viewTvPs = null;
  }
}

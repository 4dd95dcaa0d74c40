/*
 * Wires IntruderSetActivity's views from a given root: it looks up four views by id, stores them
 * in the activity's fields, and routes clicks on three of them to one shared onViewClicked(View)
 * handler. The constructor must run once the layout holding these ids is in place, because each
 * required lookup fails if its id is missing. unbind() reverses the work exactly once, clearing
 * the fields and detaching the listeners; a second call throws.
 */
package com.bridarex.applock.advanced;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.applock.R;

public class IntruderSetActivity_ViewBinding implements Unbinder {
  private IntruderSetActivity target;

  /**
   * Kept only so unbind() can detach this view's click listener, since the activity field is
   * cleared separately.
   */
  private View backClickView;

  private View photoClickView;

  private View timesClickView;

  public IntruderSetActivity_ViewBinding(final IntruderSetActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the click wiring, so the raw view is held in a local
    // before being cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // Debounced listener; the clicked view is passed through because back, photo and times all go
    // to the same handler and the view is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvTimes is only displayed, so it gets a typed lookup and no listener.
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    photoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_times, "field 'rlTimes' and method 'onViewClicked'");
    target.rlTimes = Utils.castView(view, R.id.rl_times, "field 'rlTimes'", RelativeLayout.class);
    timesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IntruderSetActivity target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTimes = null;
    target.ivPhoto = null;
    target.rlTimes = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    timesClickView.setOnClickListener(null);
    timesClickView = null;
  }
}

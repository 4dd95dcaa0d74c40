/*
 * Connects AFActivity's annotated fields and click handler to the views under a given root view.
 * The constructor looks up each id and casts it to the field's declared type. For the five
 * clickable ids it also installs a listener that forwards to onViewClicked, and keeps that view so
 * unbind can detach the listener later. A binding can be unbound only once.
 */
package com.bridarex.applock.advanced;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.applock.R;

public class AFActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private AFActivity target;

  /**
   * The view is kept here only so unbind can remove its listener. unbind nulls the activity's own
   * fields before detaching listeners, so those fields can't be used for this.
   */
  private View ivBackView;

  private View llIntruderView;

  private View llCamouflageView;

  private View llIconView;

  private View llHousekeeperView;

  public AFActivity_ViewBinding(final AFActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the root has no view with this id, and the message names the field and method from
    // the given text. A layout missing any bound id therefore fails at bind time instead of later
    // on a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // Throws instead if the view found is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // A quick double tap therefore does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intruder, "field 'llIntruder' and method 'onViewClicked'");
    target.llIntruder = Utils.castView(view, R.id.ll_intruder, "field 'llIntruder'", LinearLayout.class);
    llIntruderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camouflage, "field 'llCamouflage' and method 'onViewClicked'");
    target.llCamouflage = Utils.castView(view, R.id.ll_camouflage, "field 'llCamouflage'", LinearLayout.class);
    llCamouflageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_icon, "field 'llIcon' and method 'onViewClicked'");
    target.llIcon = Utils.castView(view, R.id.ll_icon, "field 'llIcon'", LinearLayout.class);
    llIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_housekeeper, "field 'llHousekeeper' and method 'onViewClicked'");
    target.llHousekeeper = Utils.castView(view, R.id.ll_housekeeper, "field 'llHousekeeper'", LinearLayout.class);
    llHousekeeperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ad container has no click binding, so it is looked up and cast in one step and needs no
    // separate reference.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AFActivity target = this.target;
    // Calling unbind a second time throws here. target is cleared before anything else, so the
    // check holds on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llIntruder = null;
    target.llCamouflage = null;
    target.llIcon = null;
    target.llHousekeeper = null;
    target.adContainer = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable through those listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llIntruderView.setOnClickListener(null);
    llIntruderView = null;
    llCamouflageView.setOnClickListener(null);
    llCamouflageView = null;
    llIconView.setOnClickListener(null);
    llIconView = null;
    llHousekeeperView.setOnClickListener(null);
    llHousekeeperView = null;
  }
}

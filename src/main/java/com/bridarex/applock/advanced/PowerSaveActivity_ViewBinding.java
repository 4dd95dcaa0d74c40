/*
 * Connects PowerSaveActivity's ten view fields to views found by id under a given root, failing at
 * construction if any id is absent or of the wrong type. Only the back image gets a click
 * listener, which is debounced and calls the activity's no-argument onViewClicked(). unbind() may
 * run once: it nulls its own target first, so a second call throws, then clears every field and
 * detaches the back listener.
 */
package com.bridarex.applock.advanced;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.applock.R;

public class PowerSaveActivity_ViewBinding implements Unbinder {
  private PowerSaveActivity target;

  /**
   * Held only so unbind() can remove the back button's listener.
   */
  private View backClickView;

  public PowerSaveActivity_ViewBinding(final PowerSaveActivity target, View source) {
    this.target = target;

    View view;
    target.ivPowerRing = Utils.findRequiredViewAsType(source, R.id.iv_power_ring, "field 'ivPowerRing'", ImageView.class);
    target.rlPowerOne = Utils.findRequiredViewAsType(source, R.id.rl_power_one, "field 'rlPowerOne'", RelativeLayout.class);
    target.ivSnowCooling = Utils.findRequiredViewAsType(source, R.id.iv_snow_cooling, "field 'ivSnowCooling'", ImageView.class);
    target.tvPowerDescribe = Utils.findRequiredViewAsType(source, R.id.tv_power_describe, "field 'tvPowerDescribe'", TextView.class);
    target.rlPowerTwo = Utils.findRequiredViewAsType(source, R.id.rl_power_two, "field 'rlPowerTwo'", RelativeLayout.class);
    target.tvPowerDescribeDetail = Utils.findRequiredViewAsType(source, R.id.tv_power_describe_detail, "field 'tvPowerDescribeDetail'", TextView.class);
    target.rlPowerThree = Utils.findRequiredViewAsType(source, R.id.rl_power_three, "field 'rlPowerThree'", LinearLayout.class);
    // The back view is looked up untyped first so one reference can serve the field, the listener
    // and backClickView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvAppnumber = Utils.findRequiredViewAsType(source, R.id.tv_appnumber, "field 'tvAppnumber'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PowerSaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field clears makes any repeat call fail the check above.
    this.target = null;

    target.ivPowerRing = null;
    target.rlPowerOne = null;
    target.ivSnowCooling = null;
    target.tvPowerDescribe = null;
    target.rlPowerTwo = null;
    target.tvPowerDescribeDetail = null;
    target.rlPowerThree = null;
    target.ivBack = null;
    target.tvAppnumber = null;
    target.adContainer = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}

/*
 * Fills AccelerateRocketActivity's eleven view fields from a root view and clears them again. Each
 * lookup throws if its id is missing or the view is not of the field's type. A layout lacking any
 * of them therefore fails at bind time rather than later on a null field. No listeners are set
 * here; the activity wires its own back button.
 */
package com.bridarex.applock.advanced;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarex.applock.R;

public class AccelerateRocketActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private AccelerateRocketActivity target;

  public AccelerateRocketActivity_ViewBinding(AccelerateRocketActivity target, View source) {
    this.target = target;

    target.ivRocket = Utils.findRequiredViewAsType(source, R.id.iv_rocket, "field 'ivRocket'", ImageView.class);
    target.ivRain = Utils.findRequiredViewAsType(source, R.id.iv_rain, "field 'ivRain'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlAccelerateOne = Utils.findRequiredViewAsType(source, R.id.rl_accelerate_one, "field 'rlAccelerateOne'", RelativeLayout.class);
    target.tvAccelerateDescribe = Utils.findRequiredViewAsType(source, R.id.tv_accelerate_describe, "field 'tvAccelerateDescribe'", TextView.class);
    target.rlAccelerateTwo = Utils.findRequiredViewAsType(source, R.id.rl_accelerate_two, "field 'rlAccelerateTwo'", RelativeLayout.class);
    target.tvAccelerateNummber = Utils.findRequiredViewAsType(source, R.id.tv_accelerate_nummber, "field 'tvAccelerateNummber'", TextView.class);
    target.tvAccelerateDescribeDetail = Utils.findRequiredViewAsType(source, R.id.tv_accelerate_describe_detail, "field 'tvAccelerateDescribeDetail'", TextView.class);
    // This id is cast to LinearLayout, unlike the two sections above, so the layout must declare
    // that type for it or the cast throws.
    target.rlAccelerateThree = Utils.findRequiredViewAsType(source, R.id.rl_accelerate_three, "field 'rlAccelerateThree'", LinearLayout.class);
    target.llAccelerate = Utils.findRequiredViewAsType(source, R.id.ll_accelerate, "field 'llAccelerate'", LinearLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AccelerateRocketActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared. No listeners were installed, so there is nothing
    // else to detach.
    target.ivRocket = null;
    target.ivRain = null;
    target.ivBack = null;
    target.rlAccelerateOne = null;
    target.tvAccelerateDescribe = null;
    target.rlAccelerateTwo = null;
    target.tvAccelerateNummber = null;
    target.tvAccelerateDescribeDetail = null;
    target.rlAccelerateThree = null;
    target.llAccelerate = null;
    target.adContainer = null;
  }
}

/*
 * Butter Knife binding for CoolingActivity. The constructor looks up each annotated id under the
 * source view and assigns it to the activity's field, failing if a view is missing or of the wrong
 * type. It also routes clicks on the back icon to onViewClicked. unbind nulls every field and
 * removes the click listener, and works only once.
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

public class CoolingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CoolingActivity target;

  /**
   * Held so unbind can detach the click listener it installed.
   */
  private View backView;

  public CoolingActivity_ViewBinding(final CoolingActivity target, View source) {
    this.target = target;

    View view;
    target.ivFan = Utils.findRequiredViewAsType(source, R.id.iv_fan, "field 'ivFan'", ImageView.class);
    target.rlCoolingOne = Utils.findRequiredViewAsType(source, R.id.rl_cooling_one, "field 'rlCoolingOne'", RelativeLayout.class);
    target.ivSnowCooling = Utils.findRequiredViewAsType(source, R.id.iv_snow_cooling, "field 'ivSnowCooling'", ImageView.class);
    target.tvSnowCooling = Utils.findRequiredViewAsType(source, R.id.tv_snow_cooling, "field 'tvSnowCooling'", TextView.class);
    target.rlCoolingTwo = Utils.findRequiredViewAsType(source, R.id.rl_cooling_two, "field 'rlCoolingTwo'", RelativeLayout.class);
    target.tvCoolingAbsolute = Utils.findRequiredViewAsType(source, R.id.tv_cooling_absolute, "field 'tvCoolingAbsolute'", TextView.class);
    target.tvCoolingAbsoluteDown = Utils.findRequiredViewAsType(source, R.id.tv_cooling_absolute_down, "field 'tvCoolingAbsoluteDown'", TextView.class);
    target.rlCoolingThree = Utils.findRequiredViewAsType(source, R.id.rl_cooling_three, "field 'rlCoolingThree'", LinearLayout.class);
    target.flSnow = Utils.findRequiredViewAsType(source, R.id.fl_snow, "field 'flSnow'", FrameLayout.class);
    target.tvCoolingNummber = Utils.findRequiredViewAsType(source, R.id.tv_cooling_nummber, "field 'tvCoolingNummber'", TextView.class);
    // Found untyped first because the same view serves both a field and a click method; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap does not call
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CoolingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFan = null;
    target.rlCoolingOne = null;
    target.ivSnowCooling = null;
    target.tvSnowCooling = null;
    target.rlCoolingTwo = null;
    target.tvCoolingAbsolute = null;
    target.tvCoolingAbsoluteDown = null;
    target.rlCoolingThree = null;
    target.flSnow = null;
    target.tvCoolingNummber = null;
    target.ivBack = null;
    target.adContainer = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    backView.setOnClickListener(null);
    backView = null;
  }
}

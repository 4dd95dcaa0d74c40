/*
 * Connects SetUpActivity's annotated fields and click method to the inflated view tree. The
 * constructor looks up each required view by id and casts it into the matching target field. For
 * each clickable view it also keeps a private reference and installs a debouncing listener that
 * forwards to onViewClicked. unbind reverses this by nulling every target field and clearing each
 * stored listener, and it may run only once. The message strings passed to the lookup helpers name
 * the field and method, so a missing or wrongly typed view can be traced.
 */
package com.bridarex.applock.other;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.applock.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private SetUpActivity target;

  /**
   * Each view field keeps a clickable view so unbind can still remove its listener after the
   * target's own fields have been cleared.
   */
  private View viewIvBack;

  private View viewRgGroup;

  private View viewIvSwitchNoticee;

  private View viewRlReset;

  private View viewIvSwitchHidden;

  private View viewRlProtocol;

  private View viewRlEmail;

  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source and puts this field-and-method text
    // in the error, so a layout without iv_back stops binding here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio buttons are only looked up and typed, with no listener, because their changes
    // reach the activity through the group's change listener.
    target.rbScreen = Utils.findRequiredViewAsType(source, R.id.rb_screen, "field 'rbScreen'", RadioButton.class);
    target.rbExit = Utils.findRequiredViewAsType(source, R.id.rb_exit, "field 'rbExit'", RadioButton.class);
    // The group view also gets click forwarding, but checked-state changes reach SetUpActivity
    // only through the listener it sets itself.
    view = Utils.findRequiredView(source, R.id.rg_group, "field 'rgGroup' and method 'onViewClicked'");
    target.rgGroup = Utils.castView(view, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    viewRgGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_noticee, "field 'ivSwitchNoticee' and method 'onViewClicked'");
    target.ivSwitchNoticee = Utils.castView(view, R.id.iv_switch_noticee, "field 'ivSwitchNoticee'", ImageView.class);
    viewIvSwitchNoticee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reset, "field 'rlReset' and method 'onViewClicked'");
    target.rlReset = Utils.castView(view, R.id.rl_reset, "field 'rlReset'", RelativeLayout.class);
    viewRlReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The notification row is bound only so its visibility can be set; it gets no click handler.
    target.rlNotifycation = Utils.findRequiredViewAsType(source, R.id.rl_notifycation, "field 'rlNotifycation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_hidden, "field 'ivSwitchHidden' and method 'onViewClicked'");
    target.ivSwitchHidden = Utils.castView(view, R.id.iv_switch_hidden, "field 'ivSwitchHidden'", ImageView.class);
    viewIvSwitchHidden = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_protocol, "field 'rlProtocol' and method 'onViewClicked'");
    target.rlProtocol = Utils.castView(view, R.id.rl_protocol, "field 'rlProtocol'", RelativeLayout.class);
    viewRlProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "field 'rlEmail' and method 'onViewClicked'");
    target.rlEmail = Utils.castView(view, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    viewRlEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The banner container has no listener and is filled only by the ad call in
    // SetUpActivity.onResume.
    target.adbannerContainer = Utils.findRequiredViewAsType(source, R.id.adbanner_container, "field 'adbannerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated call fail at once
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rbScreen = null;
    target.rbExit = null;
    target.rgGroup = null;
    target.ivSwitchNoticee = null;
    target.rlReset = null;
    target.rlNotifycation = null;
    target.ivSwitchHidden = null;
    target.rlProtocol = null;
    target.rlEmail = null;
    target.adbannerContainer = null;

    // Listeners are cleared on the saved views rather than the target fields nulled above, so
    // views still attached to the hierarchy stop calling into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRgGroup.setOnClickListener(null);
    viewRgGroup = null;
    viewIvSwitchNoticee.setOnClickListener(null);
    viewIvSwitchNoticee = null;
    viewRlReset.setOnClickListener(null);
    viewRlReset = null;
    viewIvSwitchHidden.setOnClickListener(null);
    viewIvSwitchHidden = null;
    viewRlProtocol.setOnClickListener(null);
    viewRlProtocol = null;
    viewRlEmail.setOnClickListener(null);
    viewRlEmail = null;
  }
}

/*
 * Butter Knife binding for a disguise list row. It fills the holder's four view fields from the
 * row view and installs no listeners, so unbind only nulls the fields. Like the other bindings, it
 * throws if unbound twice.
 */
package com.bridarex.applock.advanced;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarex.applock.R;

public class DisguiseLockActivity$DisguiseLockAdapter$DisguiseHolder_ViewBinding implements Unbinder {
  private DisguiseLockActivity.DisguiseLockAdapter.DisguiseHolder target;

  public DisguiseLockActivity$DisguiseLockAdapter$DisguiseHolder_ViewBinding(DisguiseLockActivity.DisguiseLockAdapter.DisguiseHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DisguiseLockActivity.DisguiseLockAdapter.DisguiseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.ivSwitch = null;
    target.rlItem = null;
  }
}

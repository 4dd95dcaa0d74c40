/*
 * Butter Knife binding for DisguiseCheckActivity. It assigns the three annotated views and routes
 * debounced OK clicks to onViewClicked. unbind clears them and the listener, and throws if called
 * twice.
 */
package com.bridarex.applock.advanced;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.applock.R;

public class DisguiseCheckActivity_ViewBinding implements Unbinder {
  private DisguiseCheckActivity target;

  /**
   * Held so unbind can remove the OK click listener.
   */
  private View okView;

  public DisguiseCheckActivity_ViewBinding(final DisguiseCheckActivity target, View source) {
    this.target = target;

    View view;
    target.tvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tvStop'", TextView.class);
    // Looked up untyped because the OK view backs both a field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.cvUnlock = Utils.findRequiredViewAsType(source, R.id.cv_unlock, "field 'cvUnlock'", CrossUnlockingView.class);
  }

  @Override
  public void unbind() {
    DisguiseCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStop = null;
    target.tvOk = null;
    target.cvUnlock = null;

    // Detaches the listener so the view no longer holds the activity.
    okView.setOnClickListener(null);
    okView = null;
  }
}

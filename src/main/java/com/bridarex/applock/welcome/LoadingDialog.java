/*
 * Shows a bare ProgressBar in a dialog styled TranslucentThemeNoAnim. With setCancelable(false),
 * neither the back key nor a touch outside closes it, so it stays until code dismisses it.
 */
package com.bridarex.applock.welcome;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.bridarex.applock.R;

/**
 * A spinner shown while the app list loads; MainActivity dismisses it when the apps arrive.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.TranslucentThemeNoAnim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
        setCancelable(false);
    }
}

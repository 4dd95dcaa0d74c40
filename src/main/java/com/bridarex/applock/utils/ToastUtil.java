/*
 * Shows a short toast through the application context, so the toast does not hold the caller's
 * activity.
 */
package com.bridarex.applock.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * <p>Shows a short toast.</p>
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}

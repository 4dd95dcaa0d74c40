/*
 * Shrinks its own window to one pixel in the top-left corner and finishes on the first screen-on
 * broadcast after creation. The receiver lives exactly as long as the activity: it is registered
 * in onCreate and removed in onDestroy.
 */
package com.bridarex.applock.alive;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * <p>A one-pixel screen that LockDogService opens when the screen goes off, so that the process
 * stays in front; it closes itself when the screen is on again.</p>
 */
public class AliveActivity extends Activity {

    private final BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        // A 1x1 window is nearly invisible. The START|TOP gravity set above pins it to the corner
        // instead of the centre.
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    protected void onDestroy() {
        // This must pair with the registration in onCreate; skipping it would leak the receiver
        // past the activity.
        unregisterReceiver(screenOnReceiver);
        super.onDestroy();
    }
}

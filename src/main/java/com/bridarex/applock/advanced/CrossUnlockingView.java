/*
 * A RelativeLayout that claims every touch and reports a rightward, mostly horizontal drag to a
 * listener. ACTION_DOWN records the start point and re-arms a latch. Each ACTION_MOVE measures the
 * offset from that start point, so the listener fires at most once per press.
 */
package com.bridarex.applock.advanced;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class CrossUnlockingView extends RelativeLayout {
    private float startX;
    private float startY;
    /**
     * Per-gesture latch: cleared on ACTION_DOWN and set when the listener fires.
     */
    private boolean unlocked;
    /**
     * While null, moves neither fire nor set the latch, so a listener set in the middle of a drag
     * can still fire during that drag.
     */
    private OnUnlockingSuccessListener listener;

    public CrossUnlockingView(Context context) {
        super(context);
    }

    public CrossUnlockingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrossUnlockingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                unlocked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // Example: down at (100, 300), move to (350, 340) gives deX 250 and deY 40; 250 >
                // 40 and 250 > 200, so the listener fires.
                float deX = moveX - startX;
                float deY = moveY - startY;
                // Mostly vertical drags never unlock; a drag of more than 200 px from where it
                // starts fires, once per drag.
                if (Math.abs(deX) > Math.abs(deY)) {//向右滑动
                    if (deX > 200 && !unlocked && null != listener) {
                        unlocked = true;
                        listener.onUnlockingSuccess();
                    }
                }
                break;
        }
        // Returning true for every event, including DOWN, keeps the move stream coming to this
        // view.
        return true;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnUnlockingSuccess(OnUnlockingSuccessListener listener) {
        this.listener = listener;
    }

    public interface OnUnlockingSuccessListener {
        void onUnlockingSuccess();
    }
}

package com.norvania.baby.view.a;

import android.view.MotionEvent;

public interface TouchInterceptor {
    /**
     * Receives a touch event with its horizontal and vertical distances from the touch-down and
     * returns a boolean decision.
     */
    boolean onInterceptTouch(MotionEvent event, float dx, float dy, boolean reverseDrag, int downY);
}

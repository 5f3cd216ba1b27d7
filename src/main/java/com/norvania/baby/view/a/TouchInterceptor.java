package com.norvania.baby.view.a;

import android.view.MotionEvent;

public interface TouchInterceptor {
    /**
     * Receives a touch event with the item's horizontal and vertical slide amounts and returns a
     * boolean decision.
     */
    boolean onInterceptTouch(MotionEvent e, float swipeItemHorizontalSlideAmount, float swipeItemVerticalSlideAmount, boolean translationX, int yItem);
}

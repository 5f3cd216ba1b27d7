package com.norvania.baby.activity;

import android.view.MotionEvent;

import com.norvania.baby.view.a.TouchInterceptor;

class SwipeInterceptAdapter implements TouchInterceptor {

    final SwipeBackActivity activity;

    /**
     * Passes every intercept query to the activity, so subclasses change it by overriding
     * interceptTouch.
     */
    public boolean onInterceptTouch(MotionEvent paramMotionEvent, float paramFloat1, float paramFloat2, boolean paramBoolean, int paramInt) {
        return activity.interceptTouch(paramMotionEvent, paramFloat1, paramFloat2, paramBoolean, paramInt);
    }

    SwipeInterceptAdapter(SwipeBackActivity swipebackactivity) {
        this.activity = swipebackactivity;
    }
}

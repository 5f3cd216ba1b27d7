/*
 * Adapts the swipe layout's TouchInterceptor callback to SwipeBackActivity.interceptTouch, passing
 * every argument unchanged so each subclass decides whether a touch is intercepted; the default
 * answers true.
 */
package com.norvania.baby.activity;

import android.view.MotionEvent;

import com.norvania.baby.view.a.TouchInterceptor;

class SwipeInterceptAdapter implements TouchInterceptor {

    final SwipeBackActivity activity;

    public boolean onInterceptTouch(MotionEvent event, float dx, float dy, boolean reverseDrag, int downY) {
        return activity.interceptTouch(event, dx, dy, reverseDrag, downY);
    }

    SwipeInterceptAdapter(SwipeBackActivity activity) {
        this.activity = activity;
    }
}

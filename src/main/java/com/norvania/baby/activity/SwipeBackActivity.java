/*
 * Wraps each activity's content in a SwipeController so that a swipe can close the screen.
 * setContentView inflates the layout and hands it to setRealContentView, which builds the
 * controller with touch and scroll adapters that call back into this activity.
 */
package com.norvania.baby.activity;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.baby.R;
import com.norvania.baby.view.a.ScrollListener;
import com.norvania.baby.view.a.SwipeController;
import com.norvania.baby.view.a.TouchInterceptor;

public abstract class SwipeBackActivity extends AnalyticsActivity {
    private SwipeController slideLayout;

    private TouchInterceptor createInterceptAdapter() {
        return new SwipeInterceptAdapter(this);
    }

    private ScrollListener createSliceListener() {
        return new SwipeSliceAdapter(this);
    }

    /**
     * The default lets the controller intercept every touch; subclasses override this to decide
     * per event.
     */
    protected boolean interceptTouch(MotionEvent event, float dx, float dy, boolean reverseDrag, int downY) {
        return true;
    }

    /**
     * Valid only after setContentView or setRealContentView has run, since those create
     * slideLayout.
     */
    public void addIgnoredView(View view) {
        this.slideLayout.addIgnoredView(view);
    }

    public void finish() {
        // Every finish, including one started by a swipe, ends with the slide_right_out exit
        // animation.
        super.finish();
        overridePendingTransition(-1, R.anim.slide_right_out);
    }

    public void setContentView(int layoutResID) {
        // Inflating without a parent drops the root's layout params, so the view is added with
        // MATCH_PARENT in both directions when it is wrapped.
        setRealContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    public void setRealContentView(View view) {
        this.slideLayout = new SwipeController(this);
        this.slideLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.slideLayout.setInterceptTouchEventAdapter(createInterceptAdapter());
        this.slideLayout.setSliceListener(createSliceListener());
        this.slideLayout.setIsAlpha(false);
        this.slideLayout.setIsReverseDrag(false);
        this.slideLayout.setIsBackgroundShadow(true);
        super.setContentView(this.slideLayout);
    }
}

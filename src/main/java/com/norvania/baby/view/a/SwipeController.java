package com.norvania.baby.view.a;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** SKELETON - to be written. */
public class SwipeController extends FrameLayout {

    public SwipeController(Context context) {
        super(context);
    }

    public void addIgnoredView(View view) {
    }

    public void setInterceptTouchEventAdapter(TouchInterceptor interceptor) {
    }

    public void setSliceListener(ScrollListener listener) {
    }

    public void setIsAlpha(boolean alpha) {
    }

    public void setIsReverseDrag(boolean reverse) {
    }

    public void setIsBackgroundShadow(boolean shadow) {
    }

    void runDelayedAction() {
    }

    void onForeClick() {
    }
}

package com.norvania.baby.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** SKELETON - to be written. */
public class SwipeLayout extends FrameLayout {

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSwipeListener(SwipeListener listener) {
    }
}

package com.norvania.baby.activity;

import com.norvania.baby.view.a.ScrollListener;

class SwipeSliceAdapter implements ScrollListener {

    final SwipeBackActivity activity;


    public void onScrolled(int arg0, int arg1) {

    }

    /**
     * Scroll end state 2 finishes the activity. Other states do nothing.
     */
    public void onScrollEnd(int arg0, int state) {
        if (state == 2)
            activity.finish();
    }

    SwipeSliceAdapter(SwipeBackActivity swipebackactivity) {
        activity = swipebackactivity;
    }
}

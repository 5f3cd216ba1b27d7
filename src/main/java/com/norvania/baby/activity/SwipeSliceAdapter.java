/*
 * Finishes the activity when the swipe layout reports a scroll end with state 2; other end states
 * and each scroll step are ignored.
 */
package com.norvania.baby.activity;

import com.norvania.baby.view.a.ScrollListener;

class SwipeSliceAdapter implements ScrollListener {

    final SwipeBackActivity activity;


    public void onScrolled(int adapterPosition, int offset) {

    }

    public void onScrollEnd(int adapterPosition, int state) {
        if (state == 2)
            activity.finish();
    }

    SwipeSliceAdapter(SwipeBackActivity activity) {
        this.activity = activity;
    }
}

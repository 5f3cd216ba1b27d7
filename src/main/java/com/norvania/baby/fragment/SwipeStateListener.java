/*
 * Tracks swiping for one RemindHolder: it becomes true when the row starts to open and false when
 * it starts to close. Countdown ticks therefore leave the remaining text alone while the row is
 * opening or open. The other callbacks do nothing.
 */
package com.norvania.baby.fragment;

import com.norvania.baby.view.swipe.SwipeLayout;
import com.norvania.baby.view.swipe.SwipeListener;

class SwipeStateListener implements SwipeListener{
    final RemindHolder holder;

    SwipeStateListener(RemindHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        holder.swiping = true;
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
        holder.swiping = false;
    }

    @Override
    public void onOpen(SwipeLayout layout) {

    }

    @Override
    public void onClose(SwipeLayout layout) {

    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

    }

    @Override
    public void onHandRelease(SwipeLayout layout, float leftPercent, float topPercent) {

    }
}

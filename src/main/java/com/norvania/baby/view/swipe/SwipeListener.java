package com.norvania.baby.view.swipe;

/**
 * Follows a SwipeLayout's surface as it is dragged open and closed.
 */
public interface SwipeListener {

    void onStartOpen(SwipeLayout layout);

    void onOpen(SwipeLayout layout);

    void onStartClose(SwipeLayout layout);

    void onClose(SwipeLayout layout);

    void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

    void onHandRelease(SwipeLayout layout, float xvel, float yvel);
}

package com.norvania.baby.view.a;

/**
 * Reports scroll progress with an adapter position and an offset, and the end of a scroll with
 * an adapter position and the end state.
 */
public interface ScrollListener {
    void onScrolled(int adapterPosition, int offset);

    void onScrollEnd(int adapterPosition, int state);
}

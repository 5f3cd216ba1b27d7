package com.norvania.baby.view.a;

/**
 * Reports scroll progress and the end of a scroll, each with an adapter position and an offset.
 */
public interface ScrollListener {
    void onScrolled(int adapterPosition, int offset);

    void onScrollEnd(int adapterPosition, int offset);
}

package com.norvania.baby.view.a;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Subclasses adjust canvas state for an item's horizontal offset. Any save they make is left for
 * the caller to restore.
 */
public abstract class SwipeEffect {

    /**
     * Applies the effect to the canvas for the given horizontal offset.
     *
     * @param bounds bounds of the view
     * @param dX     amount of horizontal translation
     */
    public abstract void transform(Canvas canvas, RectF bounds, int dX);

}

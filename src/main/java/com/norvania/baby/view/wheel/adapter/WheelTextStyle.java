package com.norvania.baby.view.wheel.adapter;

import android.content.res.ColorStateList;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * The items a WheelView shows, and the size and colours of their text. The wheel redraws its items
 * whenever the adapter reports a change.
 */
public abstract class WheelTextStyle {

    private final DataSetObservable observable = new DataSetObservable();

    private int textSize;

    private ColorStateList textColor;

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /**
     * Text size in pixels; 0 keeps the wheel's own size.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataChanged();
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * The selected state's colour is used for the current item, the default colour for the others.
     */
    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
        notifyDataChanged();
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * Tells the wheels showing this adapter that its items or style changed.
     */
    protected void notifyDataChanged() {
        observable.notifyChanged();
    }
}

/*
 * Feeds a wheel from an array: one item per element, each shown through String.valueOf, so a null
 * element reads as "null".
 */
package com.norvania.baby.view.wheel.adapter;

import android.content.Context;

/**
 * Shows the items of an array through their toString().
 */
public class WheelArrayAdapter<T> extends WheelTextStyle {

    private final T[] items;

    public WheelArrayAdapter(Context context, T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        return String.valueOf(items[index]);
    }
}

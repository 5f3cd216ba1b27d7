package com.norvania.baby.view.wheel.adapter;

import android.content.Context;

/**
 * The numbers from minValue to maxValue, each shown through format (for example "%d分钟").
 */
public class NumericWheelAdapter extends WheelTextStyle {

    private int minValue;

    private final int maxValue;

    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        int value = getValue(index);
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    /**
     * The number shown at item index.
     */
    public int getValue(int index) {
        return minValue + index;
    }

    /**
     * Moves the first number; the wheel then shows the new range.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        notifyDataChanged();
    }
}

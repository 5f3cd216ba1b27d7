package com.norvania.baby.view.wheel.adapter;

import android.content.Context;

/** SKELETON - to be written. */
public class NumericWheelAdapter extends WheelTextStyle {

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
    }

    public int getValue(int index) {
        return index;
    }

    public void setMinValue(int minValue) {
    }
}

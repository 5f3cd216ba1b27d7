package com.norvania.baby.view.wheel.adapter;

import android.content.Context;

/** SKELETON - to be written. */
public class WheelArrayAdapter<T> extends WheelTextStyle {

    public WheelArrayAdapter(Context context, T[] items) {
    }
}

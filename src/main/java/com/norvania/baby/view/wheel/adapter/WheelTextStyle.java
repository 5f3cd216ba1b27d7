package com.norvania.baby.view.wheel.adapter;

import android.content.res.ColorStateList;

/** SKELETON - to be written. */
public abstract class WheelTextStyle {

    public void setTextSize(int textSize) {
    }

    public void setTextColor(ColorStateList textColor) {
    }
}

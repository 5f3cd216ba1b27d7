package com.norvania.baby.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.norvania.baby.view.wheel.adapter.WheelTextStyle;

/** SKELETON - to be written. */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(WheelTextStyle adapter) {
    }

    public WheelTextStyle getViewAdapter() {
        return null;
    }

    public void setCyclic(boolean cyclic) {
    }

    public int getCurrentItem() {
        return 0;
    }

    public void setCurrentItem(int index) {
    }

    public void addOnWheelChangeListener(OnWheelChangeListener listener) {
    }
}

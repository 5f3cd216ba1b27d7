package com.norvania.baby.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

/** SKELETON - to be written. */
public class DateWheel extends LinearLayout {

    public DateWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBeginTime(long time) {
    }

    public void setEndTime(long time) {
    }

    public void setCurrentTime(long time) {
    }

    public Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }

    public void setOnDateWheelChanged(DateWheelChangeListener listener) {
    }
}

package com.norvania.baby.view.wheel;

import java.util.Calendar;

/**
 * Told each time the date or time a DateWheel shows changes.
 */
public interface DateWheelChangeListener {

    void onDateWheelChanged(DateWheel wheel, Calendar calendar);
}

/*
 * Passes each begin wheel change to SleepRecordBaseActivity.updateTime with beginType, which
 * refreshes the begin label and the duration, then keeps the calendar as beginCalendar.
 */
package com.norvania.baby.activity;

import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.DateWheelChangeListener;

import java.util.Calendar;

class BeginWheelListener implements DateWheelChangeListener {

    final SleepRecordBaseActivity activity;

    public void onDateWheelChanged(DateWheel wheel, Calendar calendar) {
        activity.updateTime(activity.beginType, calendar);
        activity.beginCalendar=calendar;
    }

    BeginWheelListener(SleepRecordBaseActivity activity) {
        this.activity = activity;

    }
}

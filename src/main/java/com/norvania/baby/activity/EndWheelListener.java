/*
 * Passes each end wheel change to SleepRecordBaseActivity.updateTime with endType, which refreshes
 * the end label and the duration, then keeps the calendar as endCalendar.
 */
package com.norvania.baby.activity;

import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.DateWheelChangeListener;

import java.util.Calendar;

class EndWheelListener implements DateWheelChangeListener {

    final SleepRecordBaseActivity activity;

    public void onDateWheelChanged(DateWheel wheel, Calendar calendar) {
        activity.updateTime(activity.endType, calendar);
        activity.endCalendar = calendar;
    }

    EndWheelListener(SleepRecordBaseActivity activity) {
        this.activity = activity;

    }
}

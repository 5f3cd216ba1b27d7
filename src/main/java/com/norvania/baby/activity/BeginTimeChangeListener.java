/*
 * Shows the begin time chosen on a NotDisturbActivity date wheel as hour and minute, through the
 * time_format string, in beginTimeText on every wheel change; the date part is ignored.
 */
package com.norvania.baby.activity;

import com.norvania.baby.R;
import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.DateWheelChangeListener;

import java.util.Calendar;

class BeginTimeChangeListener implements DateWheelChangeListener {

    final NotDisturbActivity activity;

    public void onDateWheelChanged(DateWheel wheel, Calendar calendar) {
        activity.beginTimeText.setText(activity.getString(R.string.time_format, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
    }

    BeginTimeChangeListener(NotDisturbActivity activity) {
        this.activity = activity;
    }
}

/*
 * Copies each time picked on a DateWheel into VaccineRecordActivity's vaccination text, as year,
 * month, day and a 24-hour clock time.
 */
package com.norvania.baby.activity;

import com.norvania.baby.util.TimeUtils;
import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.DateWheelChangeListener;

import java.util.Calendar;

class VaccinateDateChangeListener implements DateWheelChangeListener {

    final VaccineRecordActivity activity;

    /**
     * Shows the chosen vaccination time the way loadVaccine does.
     */
    public void onDateWheelChanged(DateWheel wheel, Calendar calendar) {
        // Unlike the birthday format, this one includes HH:mm, so the chosen minute is shown.
        activity.vaccinateDateText.setText(TimeUtils.formatDate(calendar.getTimeInMillis(), "yyyy年M月d日 HH:mm"));
    }

    VaccinateDateChangeListener(VaccineRecordActivity activity) {
        this.activity = activity;
    }
}

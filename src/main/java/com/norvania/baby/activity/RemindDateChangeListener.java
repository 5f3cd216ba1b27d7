package com.norvania.baby.activity;

import com.norvania.baby.util.TimeUtils;
import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.DateWheelChangeListener;

import java.util.Calendar;

class RemindDateChangeListener implements DateWheelChangeListener {

    final VaccineRecordActivity activity;

    /**
     * Shows the chosen reminder time; save() schedules a reminder once this text is not empty.
     */
    public void onDateWheelChanged(DateWheel wheel, Calendar calendar) {
        activity.remindDateText.setText(TimeUtils.formatDate(calendar.getTimeInMillis(), "yyyy年M月d日 HH:mm"));
    }

    RemindDateChangeListener(VaccineRecordActivity activity) {
        this.activity = activity;
    }
}

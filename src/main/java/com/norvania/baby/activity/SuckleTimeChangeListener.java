package com.norvania.baby.activity;

import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.DateWheelChangeListener;

import java.util.Calendar;

class SuckleTimeChangeListener implements DateWheelChangeListener {

    final SuckleRecordActivity activity;

    /**
     * The calendar argument is unused because the summary reads the begin wheel directly.
     */
    public void onDateWheelChanged(DateWheel wheel, Calendar calendar) {
        activity.updateBeginSummary();
    }

    SuckleTimeChangeListener(SuckleRecordActivity activity) {
        this.activity = activity;
    }
}

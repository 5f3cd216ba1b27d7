package com.norvania.baby.activity;

import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.DateWheelChangeListener;

import java.util.Calendar;

class BreastTimeChangeListener implements DateWheelChangeListener {

    final SuckleRecordActivity activity;

    /**
     * The calendar argument is unused because the summary reads the breast time wheel directly.
     */
    public void onDateWheelChanged(DateWheel wheel, Calendar calendar) {
        activity.updateBreastSummary();
    }

    BreastTimeChangeListener(SuckleRecordActivity activity) {
        this.activity = activity;
    }
}

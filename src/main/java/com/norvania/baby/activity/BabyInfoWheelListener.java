/*
 * Copies each date picked on a DateWheel into BabyInfoActivity's birthday text, formatted as year,
 * month and day.
 */
package com.norvania.baby.activity;

import com.norvania.baby.util.TimeUtils;
import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.DateWheelChangeListener;

import java.util.Calendar;

class BabyInfoWheelListener implements DateWheelChangeListener {

    /**
     * Held so each change can reach the activity's birthdayText field directly.
     */
    final BabyInfoActivity activity;

    /**
     * Shows the chosen birthday the way loadBabyInfo does.
     */
    public void onDateWheelChanged(DateWheel wheel, Calendar calendar) {
        activity.birthdayText.setText(TimeUtils.formatDate(calendar.getTimeInMillis(), "yyyy年M月d日"));
    }

    BabyInfoWheelListener(BabyInfoActivity activity) {
        this.activity = activity;
    }
}

/*
 * Forwards each click to SleepRecordActivity_.toggleWheel with the clicked view, whose id picks
 * which wheel is shown.
 */
package com.norvania.baby.activity;

import android.view.View;

class ToggleWheelClickListener implements View.OnClickListener {

    final SleepRecordActivity_ activity;

    public void onClick(View view) {
        activity.toggleWheel(view);
    }

    ToggleWheelClickListener(SleepRecordActivity_ activity) {
        this.activity = activity;

    }
}

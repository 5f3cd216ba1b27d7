/*
 * Shows the bottle panel while the compound button is checked and hides it while it is not, then
 * calls showBottleWheelPanel.
 */
package com.norvania.baby.activity;

import android.view.View;
import android.widget.CompoundButton;

class BottleRadioCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final SuckleRecordActivity activity;

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.bottlePanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // Runs on both checking and unchecking, after the visibility has been set.
        activity.showBottleWheelPanel();
    }

    BottleRadioCheckedListener(SuckleRecordActivity suckleRecordActivity) {
        activity = suckleRecordActivity;

    }


}

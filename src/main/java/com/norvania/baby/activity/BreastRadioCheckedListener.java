/*
 * Shows the breast panel while the compound button is checked and hides it while it is not, then
 * calls showBreastWheelPanel.
 */
package com.norvania.baby.activity;

import android.view.View;
import android.widget.CompoundButton;

class BreastRadioCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final SuckleRecordActivity activity;

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.breastPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // Runs on both checking and unchecking, after the visibility has been set.
        activity.showBreastWheelPanel();
    }

    BreastRadioCheckedListener(SuckleRecordActivity suckleRecordActivity) {
        this.activity = suckleRecordActivity;
    }


}

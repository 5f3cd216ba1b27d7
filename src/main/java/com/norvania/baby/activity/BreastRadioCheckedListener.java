package com.norvania.baby.activity;

import android.widget.CompoundButton;

class BreastRadioCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final SuckleRecordActivity activity;

    /**
     * 0 and 8 are VISIBLE and GONE, so the panel follows the checked state.
     */
    public void onCheckedChanged(CompoundButton compoundbutton, boolean b) {
        activity.breastPanel.setVisibility(b ? 0 : 8);
        activity.showBreastWheelPanel();
    }

    BreastRadioCheckedListener(SuckleRecordActivity suckleRecordActivity) {
        this.activity = suckleRecordActivity;
    }


}

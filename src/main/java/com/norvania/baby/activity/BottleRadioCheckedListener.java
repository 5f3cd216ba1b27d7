package com.norvania.baby.activity;

import android.widget.CompoundButton;

class BottleRadioCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final SuckleRecordActivity activity;

    /**
     * 0 and 8 are VISIBLE and GONE, so the panel follows the checked state.
     */
    public void onCheckedChanged(CompoundButton compoundbutton, boolean b) {
        activity.bottlePanel.setVisibility(b ? 0 : 8);
        activity.showBottleWheelPanel();
    }

    BottleRadioCheckedListener(SuckleRecordActivity suckleRecordActivity) {
        activity = suckleRecordActivity;

    }


}

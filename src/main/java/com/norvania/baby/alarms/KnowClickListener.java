/*
 * Acknowledge button of the vaccine dialog: logs an event under the suckle_remind string, labelled
 * with the button text, then finishes the alarm screen.
 */
package com.norvania.baby.alarms;

import android.content.DialogInterface;

import com.norvania.baby.R;
import com.norvania.baby.util.StatAgent;

class KnowClickListener implements DialogInterface.OnClickListener {
    final AlarmActivity activity;

    KnowClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        StatAgent.onEventWithLabel(activity, activity.getString(R.string.suckle_remind), activity.getString(R.string.know));
        activity.finish();
    }
}

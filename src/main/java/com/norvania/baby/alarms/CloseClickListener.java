/*
 * Close button of the suckle dialog: logs a suckle-reminder event labelled with the button text,
 * then finishes the alarm screen, which stops the alarm in onDestroy.
 */
package com.norvania.baby.alarms;

import android.content.DialogInterface;

import com.norvania.baby.R;
import com.norvania.baby.util.StatAgent;

class CloseClickListener implements DialogInterface.OnClickListener{
    final AlarmActivity activity;

    CloseClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        StatAgent.onEventWithLabel(activity, activity.getString(R.string.suckle_remind), activity.getString(R.string.close));
        activity.finish();
    }
}

/*
 * Handles the immediately_suckle button of the suckle dialog. It opens MainActivity with
 * INTENT_TYPE set to the suckle type, logs the press under the suckle reminder event, and finishes
 * the alarm screen. The new screen is started from the activity itself, so no new-task flag is
 * needed.
 */
package com.norvania.baby.alarms;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvania.baby.R;
import com.norvania.baby.activity.MainActivity;
import com.norvania.baby.bean.Remind;
import com.norvania.baby.util.StatAgent;

class SuckleClickListener implements DialogInterface.OnClickListener {
    final AlarmActivity activity;

    SuckleClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("INTENT_TYPE",
                Remind.TYPE_SUCKLE);
        activity.startActivity(intent);
        StatAgent.onEventWithLabel(activity, activity.getString(R.string.suckle_remind), activity.getString(R.string.immediately_suckle));
        activity.finish();
    }
}

/*
 * Handles the left button of the vaccine dialog. It opens MainActivity with the vaccine type and
 * the vaccine id captured when the dialog was built, which is -1 when the alarm carried none. It
 * then logs the press under the suckle_remind event string, labelled with the button text, and
 * finishes the alarm screen.
 */
package com.norvania.baby.alarms;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvania.baby.R;
import com.norvania.baby.activity.MainActivity;
import com.norvania.baby.bean.Remind;
import com.norvania.baby.util.StatAgent;

class VaccineClickListener implements DialogInterface.OnClickListener {
    final AlarmActivity activity;
    private final int vaccineId;

    VaccineClickListener(AlarmActivity activity, int vaccineId) {
        this.activity = activity;
        this.vaccineId = vaccineId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("INTENT_TYPE",
                Remind.TYPE_VACCINE);
                intent.putExtra("EXTRA_VACCINE_ID_KEY", vaccineId);
                activity.startActivity(intent);
        StatAgent.onEventWithLabel(activity, activity.getString(R.string.suckle_remind), activity.getString(R.string.recise_time));
        activity.finish();
    }
}

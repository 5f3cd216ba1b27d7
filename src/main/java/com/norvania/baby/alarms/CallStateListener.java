/*
 * Finishes the alarm screen when the phone starts ringing, which stops sound and vibration through
 * onDestroy. Idle and off-hook states are ignored.
 */
package com.norvania.baby.alarms;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    final AlarmActivity activity;

    CallStateListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                activity.finish();
                break;
        }
    }
}

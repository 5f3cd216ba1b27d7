/*
 * Counts down a reminder: on each tick it writes the remaining time, shortened by
 * TimeUtils.formatDurationShort, into MainActivity's remindText; finishing changes nothing, so the
 * last tick's text stays.
 */
package com.norvania.baby.activity;

import android.os.CountDownTimer;

import com.norvania.baby.R;
import com.norvania.baby.util.TimeUtils;

class TipCountDownTimer extends CountDownTimer {

    final MainActivity activity;

    @Override
    public void onTick(long millisUntilFinished) {
        activity.remindText.setText(activity.getString(R.string.tip_suckle_remind_format, TimeUtils.formatDurationShort(millisUntilFinished)));
    }

    @Override
    public void onFinish() {

    }

    TipCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
}

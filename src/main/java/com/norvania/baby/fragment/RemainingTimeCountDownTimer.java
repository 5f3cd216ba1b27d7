/*
 * Countdown that writes the time left into the holder's remaining-time text on each tick, skipping
 * the update while the holder's row is being swiped; finishing does nothing, so the text keeps its
 * last tick value.
 */
package com.norvania.baby.fragment;

import android.os.CountDownTimer;

import com.norvania.baby.R;
import com.norvania.baby.util.TimeUtils;

class RemainingTimeCountDownTimer extends CountDownTimer {
    final RemindHolder holder;

    RemainingTimeCountDownTimer(RemindHolder holder,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!holder.swiping) {
            holder.remainingView.setText(holder.remainingView.getContext()
                    .getString(
                            R.string.remaining_time_format,
                            TimeUtils.formatDurationShort(millisUntilFinished)));
        }
    }
}

/*
 * Finishes the alarm screen when run; showReminder posts it with a one-minute delay.
 */
package com.norvania.baby.alarms;

class FinishRunnable implements Runnable {
    final AlarmActivity activity;

    FinishRunnable(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

/*
 * Calls loadRecordId on a SleepRecordActivity_ when run, so that call can be posted as a Runnable.
 */
package com.norvania.baby.activity;

class LoadRecordIdRunnable implements Runnable {

    final SleepRecordActivity_ activity;

    public void run() {
        activity.loadRecordId();
    }

    LoadRecordIdRunnable(SleepRecordActivity_ activity) {
        this.activity = activity;

    }
}

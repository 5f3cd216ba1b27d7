package com.norvania.baby.activity;

class SleepRecordRefreshRunnable implements Runnable {

    final SleepRecordActivity_ activity;

    /**
     * Lets loadRecordId be posted and run later instead of called inline.
     */
    public void run() {
        activity.loadRecordId();
    }

    SleepRecordRefreshRunnable(SleepRecordActivity_ activity) {
        this.activity = activity;

    }
}

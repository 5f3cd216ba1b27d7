/*
 * Clears MainActivity's exitPressed flag back to false whenever this is run.
 */
package com.norvania.baby.activity;

class ResetFlagRunnable implements Runnable {

    final MainActivity activity;

    public void run() {
        activity.exitPressed = false;
    }

    ResetFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }
}

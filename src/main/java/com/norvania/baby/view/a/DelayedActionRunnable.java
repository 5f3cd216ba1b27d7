/*
 * Forwards run() to the owning SwipeController's runDelayedAction, so that action can be scheduled
 * as a Runnable.
 */
package com.norvania.baby.view.a;

class DelayedActionRunnable implements Runnable {
    final SwipeController owner;

    DelayedActionRunnable(SwipeController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runDelayedAction();
    }
}

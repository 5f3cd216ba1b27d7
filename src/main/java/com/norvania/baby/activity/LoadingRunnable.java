/*
 * Runnable that calls navigateNext on the held LoadingActivity each time it is run.
 */
package com.norvania.baby.activity;

class LoadingRunnable implements Runnable {
	
	private final LoadingActivity activity;

	LoadingRunnable(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.navigateNext();
	}
	
}

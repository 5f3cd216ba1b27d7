/*
 * Broadcast receiver that, for any received intent, has MainActivity refresh its reminder state.
 * It then refreshes the tab at index 1 as well, but only when that tab currently holds a
 * RemindFragment.
 */
package com.norvania.baby.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.norvania.baby.fragment.RemindFragment;

class MainActivityReceiver extends BroadcastReceiver {
	
	private final MainActivity activity;
	
	MainActivityReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshRemind();
		Fragment fragment = activity.tabGroup.getFragment(1);
		if (fragment != null && fragment instanceof RemindFragment) {
			((RemindFragment)fragment).refresh();
		}
	}

}

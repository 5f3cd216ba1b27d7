/*
 * Base activity that reports each pause and resume to StatAgent after the framework's own
 * lifecycle handling has run.
 */
package com.norvania.baby.activity;

import android.app.Activity;

import com.norvania.baby.util.StatAgent;

public class AnalyticsActivity extends Activity {

	@Override
	protected void onPause() {
		super.onPause();
		StatAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatAgent.onResume(this);
	}
}

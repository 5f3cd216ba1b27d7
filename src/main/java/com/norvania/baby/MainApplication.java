/*
 * Application class that runs the base setup and then passes itself to StatAgent for
 * initialization.
 */
package com.norvania.baby;

import android.app.Application;

import com.norvania.baby.util.StatAgent;

public class MainApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		StatAgent.initAgent(this);
	}
}

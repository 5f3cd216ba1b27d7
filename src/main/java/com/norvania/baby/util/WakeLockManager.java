/*
 * Holds one screen-bright wake lock for the app, through a singleton that lives in
 * WakeLockManagerHolder's static field. That field is created when the holder class first loads.
 * acquire builds and takes a new lock, release lets it go and drops the reference, and isHeld
 * reports the current state.
 */
package com.norvania.baby.util;

import android.content.Context;
import android.os.PowerManager;

import com.norvania.baby.R;

/**
 * Singleton responsible for managing the phones wake locks.
 *
 */
public class WakeLockManager{

	private PowerManager.WakeLock wakeLock;
	
	/**
	 * Package-private, so instances come from the holder class in this package.
	 */
	WakeLockManager(){
		
	}

	public static final WakeLockManager getInstance(){
		return WakeLockManagerHolder.instance;
	}
	
    public void acquire( Context context ) {
        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        // These flags turn the screen on and keep it bright, and ON_AFTER_RELEASE keeps the screen
        // lit briefly after the lock is released. The lock is tagged with the app name.
        wakeLock = pm.newWakeLock( PowerManager.ON_AFTER_RELEASE | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK,  context.getString(R.string.app_name) );
        wakeLock.acquire();
    }
    
    public boolean isHeld(){
        return wakeLock != null ? wakeLock.isHeld() : false;
    }
    
    public void release(){
        if(isHeld()){                
            wakeLock.release();
        }
        // The reference is cleared even when the lock was not held, so isHeld returns false
        // afterwards and the next acquire starts fresh.
        wakeLock = null;
    }

}

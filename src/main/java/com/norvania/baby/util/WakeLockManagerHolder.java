package com.norvania.baby.util;

/**
 * The JVM initializes this class once, on first access, which creates the instance.
 */
class WakeLockManagerHolder {
	// Holder for the lazily initialized singleton
	final static WakeLockManager instance = new WakeLockManager();
}

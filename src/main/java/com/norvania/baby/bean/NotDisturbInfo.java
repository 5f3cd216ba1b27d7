/*
 * Holds a do-not-disturb window as start and end times plus an int flag. isEnable() is true only
 * for ON, so any value other than 1 counts as off.
 */
package com.norvania.baby.bean;

public class NotDisturbInfo {

	public static final int ON = 1;
	public static final int OFF = 0;

	public NotDisturbInfo(int isEnable, long startTime, long endTime) {
		this.isEnable = isEnable;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public int isEnable;
	public long startTime;
	public long endTime;

	public boolean isEnable() {
		return isEnable == ON;
	}

}

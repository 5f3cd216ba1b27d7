package com.norvania.baby.bean;

import android.text.TextUtils;

/**
 * A simple holder of remind information.
 * 
 */
public class Remind {

	public static final int TYPE_SUCKLE = 0;

	public static final int TYPE_VACCINE = 1;

	public int type;

	public int id; // vaccine or else.

	// remind alerts at this time.
	public long remindTime;

	public long interval;

	public String comment;

	public String message;

	public Remind() {

	}

	/**
	 * Vaccine reminder: id is the vaccine row id. The message field stays unset.
	 */
	public Remind(int type, int id, long remindTime, String comment) {
		super();
		this.type = type;
		this.remindTime = remindTime;
		this.id = id;
		this.comment = comment;
	}

	/**
	 * Suckle reminder with a repeat interval. id keeps its default 0.
	 */
	public Remind(int type, long remindTime, long interval, String comment) {
		super();
		this.type = type;
		this.remindTime = remindTime;
		this.interval = interval;
		this.comment = comment;
	}

	public String getComment() {
		return TextUtils.isEmpty(comment) ? "无" : comment;
	}

}

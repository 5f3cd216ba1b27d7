/*
 * A display row for the record timeline, made of a type code, a timestamp and texts. Static tables
 * turn the type into an icon and a title string resource. Models' parse() methods and
 * RecordHelper's daily summaries produce these rows.
 */
package com.norvania.baby.bean;

import android.text.TextUtils;

import java.util.HashMap;

public class Record {

	public static final int TYPE_SUCKLE = 0; // 母乳
	public static final int TYPE_BOTTLE = 1; // 奶瓶
	public static final int TYPE_SLEEP = 2; // 睡眠
	public static final int TYPE_FOOD = 3; // 辅食
	public static final int TYPE_VACCINE = 4; // 接种

	public static final HashMap<Integer, Integer> ICONS = new RecordIconMap();

	public static final HashMap<Integer, Integer> TITLE_MAP = new RecordTitleMap();

	public int id;
	public int type;
	public long time;
	public String startTime;
	public String endTime;
	public String remark;
	public String comment;

	/**
	 * Used for the per-day summary rows, where comment carries the summary text.
	 */
	public Record(int type, long timeInMillis, String comment) {
		this.type = type;
		this.time = timeInMillis;
		this.comment = comment;
	}

	public Record(int id, int type, long timeInMillis) {
		super();
		this.id = id;
		this.time = timeInMillis;
		this.type = type;
	}

	public Record(int type, long timeInMillis) {
		super();
		this.time = timeInMillis;
		this.type = type;
	}

	public int getIcon() {
		// type must be one of the five TYPE constants, because a missing key returns null and
		// unboxing it to int throws; getTitleResId has the same rule.
		return ICONS.get(type);
	}

	public String getRemark() {
		// A null or empty remark is shown as the placeholder text instead.
		return TextUtils.isEmpty(remark) ? "无" : remark;
	}

	public int getTitleResId() {
		return TITLE_MAP.get(type);
	}

}

/*
 * Maps a sleep_record row, which holds a start time and an optional wake-up time, to a TYPE_SLEEP
 * Record. parse shows both times as HH:mm and puts the slept duration in the comment.
 */
package com.norvania.baby.provider.model;

import net.tsz.afinal.annotation.sqlite.Table;

import com.google.gson.annotations.SerializedName;
import com.norvania.baby.bean.Record;
import com.norvania.baby.util.TimeUtils;

@Table( name = "sleep_record" )
public class SleepRecord {
	public int id;
	/**
	 * Gson reads and writes these two fields under the JSON names startTime and endTime, while the
	 * columns keep the field names.
	 */
	@SerializedName("startTime")
	public long time;
	@SerializedName("endTime")
	public long wakeUpTime;
	public String comment;
	
	public String getComment() {
		return comment;
	}

	public int getId() {
		return id;
	}

	public long getTime() {
		return time;
	}

	public long getWakeUpTime() {
		return wakeUpTime;
	}

	public Record parse() {
		Record record = new Record(id, Record.TYPE_SLEEP, time);
		record.startTime = TimeUtils.formatDate(time, "HH:mm");
		// A wakeUpTime of 0 or less means the baby has not woken yet, so the end time is empty and
		// no duration comment is set. Example: asleep at 22:00 and awake at 01:30 gives endTime
		// "01:30" and 210 minutes, shown as "3小时30分钟".
		record.endTime = (this.wakeUpTime>0) ? TimeUtils.formatDate(this.wakeUpTime, "HH:mm") : "";
		if ( this.wakeUpTime > 0 ){
			record.comment = "一共睡了" + TimeUtils.formatDurationMinutes((this.wakeUpTime-time));
		}
		record.remark = this.comment;
		return record;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setWakeUpTime(long wakeUpTime) {
		this.wakeUpTime = wakeUpTime;
	}

}

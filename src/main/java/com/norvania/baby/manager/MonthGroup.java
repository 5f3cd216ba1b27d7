/*
 * A working bucket used while records are grouped by month. Its LinkedHashMap, keyed by
 * day-of-month, keeps days in the order they were first added.
 */
package com.norvania.baby.manager;

import com.norvania.baby.bean.DayRecord;

import java.util.LinkedHashMap;
import java.util.Map;

class MonthGroup {

	MonthGroup(String date, String age) {
		this.date = date;
		this.age = age;
		this.days = new LinkedHashMap<String, DayRecord>();
	}

	public String date;
	public String age;
	public Map<String, DayRecord> days;

}

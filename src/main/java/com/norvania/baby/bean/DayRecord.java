/*
 * One calendar day in a month listing, with its day-of-month, weekday label and that day's
 * records.
 */
package com.norvania.baby.bean;

import java.util.ArrayList;
import java.util.List;

public class DayRecord {

	public String week;
	public String day;
	public List<Record> data = new ArrayList<Record>();

}

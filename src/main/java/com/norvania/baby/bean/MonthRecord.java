/*
 * One month of the record history, with its label, the baby's age at that time and its days.
 */
package com.norvania.baby.bean;

import java.util.ArrayList;
import java.util.List;

public class MonthRecord {

	public String date; // 日期

	public String age; // 年龄

	public List<DayRecord> list = new ArrayList<DayRecord>();

}

/*
 * Links screens to the database for suckle, sleep, food and vaccine records. The save methods pick
 * insert or update from the record id, and the read methods either fetch single rows or build
 * display lists. getMonthRecords collapses each day's rows of one kind into a single summary
 * Record, merges the three kinds, sorts them newest first and nests them into month and day
 * groups. getVaccineLists groups vaccines by vaccination age. Each call gets DbManager through
 * getInstance(context), and the birthday comes from BabyPrefs.
 */
package com.norvania.baby.manager;

import android.content.Context;

import com.norvania.baby.bean.DayRecord;
import com.norvania.baby.bean.MonthRecord;
import com.norvania.baby.bean.Record;
import com.norvania.baby.bean.VaccineList;
import com.norvania.baby.common.WeekNames;
import com.norvania.baby.provider.DbManager;
import com.norvania.baby.provider.model.FoodRecord;
import com.norvania.baby.provider.model.SleepRecord;
import com.norvania.baby.provider.model.SuckleRecord;
import com.norvania.baby.provider.model.Vaccine;
import com.norvania.baby.util.BabyPrefs;
import com.norvania.baby.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class to assist record manage.
 * 
 */
public class RecordHelper {

	/**
	 * Inserts a breast-feeding row, then resets the preference counter of records without a
	 * suckle; the update methods do not reset it.
	 */
	public static void addBreastSuckle(Context context, long time, int side,
			int amount, String comment) {
		SuckleRecord sr = new SuckleRecord();
		sr.time = time;
		sr.side = side;
		sr.amount = amount;
		sr.type = Record.TYPE_SUCKLE;
		sr.comment = comment;
		DbManager.getInstance(context).save(sr);
		BabyPrefs.clearNotSuckleRecordCount(context);
	}

	public static void addBottleSuckle(Context context, long time, int amount,
			String comment) {
		SuckleRecord sr = new SuckleRecord();
		sr.time = time;
		sr.amount = amount;
		sr.type = Record.TYPE_BOTTLE;
		sr.comment = comment;
		DbManager.getInstance(context).save(sr);
		BabyPrefs.clearNotSuckleRecordCount(context);
	}

	/**
	 * Does nothing when no row has this id. The stored type is forced to TYPE_SUCKLE, so this also
	 * turns a bottle row into a breast row.
	 */
	public static void updateBreastSuckle(Context context, int id, long time,
			int side, int amount, String comment) {
		SuckleRecord sr = DbManager.getInstance(context).findById(id,
				SuckleRecord.class);
		if (sr != null) {
			sr.time = time;
			sr.side = side;
			sr.amount = amount;
			sr.type = Record.TYPE_SUCKLE;
			sr.comment = comment;
			DbManager.getInstance(context).update(sr);
		}
	}

	/**
	 * Leaves side untouched, because bottle feeds never set it; a missing id is ignored.
	 */
	public static void updateBottleSuckle(Context context, int id, long time,
			int amount, String comment) {
		SuckleRecord sr = DbManager.getInstance(context).findById(id,
				SuckleRecord.class);
		if (sr != null) {
			sr.time = time;
			sr.amount = amount;
			sr.type = Record.TYPE_BOTTLE;
			sr.comment = comment;
			DbManager.getInstance(context).update(sr);
		}
	}

	public static SuckleRecord getSuckleRecord(Context context, int recordId) {
		return DbManager.getInstance(context).findById(recordId,
				SuckleRecord.class);
	}

	/**
	 * A positive id is treated as an existing row and goes to the update path; any other id
	 * inserts. Any type other than TYPE_SUCKLE is handled as a bottle feed.
	 */
	public static void saveSuckleRecord(Context context, SuckleRecord sr) {
		if (sr.id > 0) {
			if (sr.type == Record.TYPE_SUCKLE)
				updateBreastSuckle(context, sr.id, sr.time, sr.side, sr.amount,
						sr.comment);
			else
				updateBottleSuckle(context, sr.id, sr.time, sr.amount,
						sr.comment);
		} else {
			if (sr.type == Record.TYPE_SUCKLE)
				addBreastSuckle(context, sr.time, sr.side, sr.amount, sr.comment);
			else
				addBottleSuckle(context, sr.time, sr.amount, sr.comment);
		}
	}

	/**
	 * Negative ids, and ids with no stored row, are inserted. An id of 0 is looked up first, and a
	 * found row is updated.
	 */
	public static void saveFoodRecord(Context context, FoodRecord fr) {
		if (fr.id < 0
				|| DbManager.getInstance(context).findById(fr.id,
						FoodRecord.class) == null)
			DbManager.getInstance(context).save(fr);
		else
			DbManager.getInstance(context).update(fr);
	}

	/**
	 * Uses the same insert-or-update rule as saveFoodRecord, applied to sleep rows.
	 */
	public static void saveSleepRecord(Context context, SleepRecord sr) {
		if (sr.id < 0
				|| DbManager.getInstance(context).findById(sr.id,
						SleepRecord.class) == null)
			DbManager.getInstance(context).save(sr);
		else
			DbManager.getInstance(context).update(sr);
	}

	public static FoodRecord getFoodRecord(Context context, int recordId) {
		return DbManager.getInstance(context).findById(recordId,
				FoodRecord.class);
	}

	public static SleepRecord getSleepRecord(Context context, int recordId) {
		return DbManager.getInstance(context).findById(recordId,
				SleepRecord.class);
	}

	/**
	 * Each helper returns at most one summary per day for its kind, so a day holds up to three
	 * rows. Sorting newest first before grouping makes the months and days come out latest first.
	 */
	public static List<MonthRecord> getMonthRecords(Context context) {
		List<Record> records = new ArrayList<Record>();
		records.addAll(getSuckleDayRecords(context));
		records.addAll(getFoodDayRecords(context));
		records.addAll(getSleepDayRecords(context));
		Collections.sort(records, new RecordTimeComparator());
		return groupByMonth(records, BabyPrefs.getBabyBirthday(context));
	}

	
	public static List<VaccineList> getVaccineLists(Context context) {
		List<Vaccine> vaccines = DbManager.getInstance(context).findAll(
				Vaccine.class);
		Map<String, List<Vaccine>> map = new LinkedHashMap<String, List<Vaccine>>();
		// Vaccines are keyed by their raw age text, in the order they are first met.
		for (Vaccine vaccine : vaccines) {
			// Set vaccine age to correct format
			String age = vaccine.getVaccinateAge();
			// Only the in-memory object changes, since nothing here saves it; the group key below
			// still uses the age without the suffix.
			vaccine.vaccinateAge = age + "接种";
			// Set expected vaccine timestamp
			if (vaccine.vaccinateTime == 0)
				vaccine.vaccinateTime = vaccine
						.getExpectedVaccinateTimeInMillis(BabyPrefs
								.getBabyBirthday(context));
			if (map.containsKey(age)) {
				map.get(age).add(vaccine);
			} else {
				List<Vaccine> list = new ArrayList<Vaccine>();
				list.add(vaccine);
				map.put(age, list);
			}
		}

		List<VaccineList> vaccineLists = new ArrayList<VaccineList>();
		for (String key : map.keySet()) {
			VaccineList vaccineList = new VaccineList();
			vaccineList.title = key;
			vaccineList.list = map.get(key);
			// Sorts each age group by earliest vaccinateTime, which is either the recorded time or
			// the expected time derived from the birthday above.
			Collections.sort(vaccineList.list, new VaccineTimeComparator());
			vaccineLists.add(vaccineList);
		}

		return vaccineLists;
	}

	
	public static Vaccine getVaccine(Context context, int id) {
		return DbManager.getInstance(context).findById(id, Vaccine.class);
	}

	/**
	 * Always calls update and never insert, so vr must already exist in the table.
	 */
	public static void saveVaccine(Context context, Vaccine vr) {
		DbManager.getInstance(context).update(vr);
	}

	/**
	 * Returns today's suckle, sleep and food records, newest first.
	 */
	public static List<Record> getTodayRecords(Context context) {
		List<Record> records = new ArrayList<Record>();
		// Both bounds are inclusive, using TimeUtils' start and end of today, and the same
		// condition is shared by all three queries.
		final String condition = "time >= " + TimeUtils.getTodayStartMillis()
				+ " and time <= " + TimeUtils.getTodayEndMillis();
		List<SuckleRecord> suckleRecords = DbManager.getInstance(context)
				.findByCondition(SuckleRecord.class, condition);
		// Null or empty results are skipped, and each row is converted by its model's parse().
		if (suckleRecords != null && suckleRecords.size() > 0)
			for (SuckleRecord sr : suckleRecords)
				records.add(sr.parse());
		List<SleepRecord> sleepRecords = DbManager.getInstance(context)
				.findByCondition(SleepRecord.class, condition);
		if (sleepRecords != null && sleepRecords.size() > 0)
			for (SleepRecord sr : sleepRecords)
				records.add(sr.parse());
		List<FoodRecord> foodRecords = DbManager.getInstance(context)
				.findByCondition(FoodRecord.class, condition);
		if (foodRecords != null && foodRecords.size() > 0)
			for (FoodRecord fr : foodRecords)
				records.add(fr.parse());
		Collections.sort(records, new RecordDescComparator());
		return records;
	}

	public static void setWakeUpNow(Context context, int id) {
		SleepRecord sr = DbManager.getInstance(context).findById(id,
				SleepRecord.class);
		if (sr != null) {
			Calendar current = Calendar.getInstance();
			current.setTimeInMillis(System.currentTimeMillis());
			// The wake-up time is the current time with its seconds field set to zero; a missing
			// id is ignored.
			current.set(current.get(Calendar.YEAR), current.get(Calendar.MONTH),
					current.get(Calendar.DATE), current.get(Calendar.HOUR_OF_DAY),
					current.get(Calendar.MINUTE), 0);
			sr.wakeUpTime = current.getTimeInMillis();
			DbManager.getInstance(context).update(sr);
		}
	}

	/**
	 * Produces one summary Record per calendar day. Rows are requested in time DESC order and
	 * grouped by yyyy-MM-dd, so the first row of a group, whose time the summary takes, is that
	 * day's latest.
	 */
	private static List<Record> getFoodDayRecords(Context context) {
		List<Record> records = new ArrayList<Record>();
		List<FoodRecord> frs = DbManager.getInstance(context).findAll(
				FoodRecord.class, "time DESC");
		if (frs == null || frs.size() <= 0)
			return records;
		Map<String, List<FoodRecord>> group = new LinkedHashMap<String, List<FoodRecord>>();
		for (FoodRecord fr : frs) {
			final String date = TimeUtils.formatDate(fr.time, "yyyy-MM-dd");
			if (group.containsKey(date)) {
				group.get(date).add(fr);
			} else {
				List<FoodRecord> list = new ArrayList<FoodRecord>();
				list.add(fr);
				group.put(date, list);
			}
		}
		for (String key : group.keySet()) {
			final long time = group.get(key).get(0).time;
			final String comment = buildFoodSummary(group.get(key));
			records.add(new Record(Record.TYPE_FOOD, time, comment));
		}
		return records;
	}

	private static String buildFoodSummary(List<FoodRecord> foodRecords) {
		StringBuilder sb = new StringBuilder();
		int length = foodRecords.size();
		for (int i = 0; i < length; i++) {
			FoodRecord fr = foodRecords.get(i);
			sb.append(fr.getFoodName() + "、");
		}
		// Joins the names with 、 and drops the final separator; for example, names A and B build
		// "A、B、" and return "A、B". Groups are never empty, so the builder always holds at least
		// one character.
		return sb.substring(0, sb.length() - 1);
	}

	/**
	 * Uses the same daily grouping as getFoodDayRecords, summarising breast and bottle feeds
	 * together under TYPE_SUCKLE.
	 */
	private static List<Record> getSuckleDayRecords(Context context) {
		List<Record> records = new ArrayList<Record>();
		List<SuckleRecord> srs = DbManager.getInstance(context).findAll(
				SuckleRecord.class, "time DESC");
		if (srs == null || srs.size() <= 0)
			return records;
		Map<String, List<SuckleRecord>> group = new LinkedHashMap<String, List<SuckleRecord>>();
		for (SuckleRecord sr : srs) {
			final String date = TimeUtils.formatDate(sr.time, "yyyy-MM-dd");
			if (group.containsKey(date)) {
				group.get(date).add(sr);
			} else {
				List<SuckleRecord> list = new ArrayList<SuckleRecord>();
				list.add(sr);
				group.put(date, list);
			}
		}
		for (String key : group.keySet()) {
			final long time = group.get(key).get(0).time;
			final String comment = buildSuckleSummary(group.get(key));
			records.add(new Record(Record.TYPE_SUCKLE, time, comment));
		}
		return records;
	}

	private static String buildSuckleSummary(List<SuckleRecord> suckleRecords) {
		int breast_count = 0;
		int bottle_amount = 0;
		// Breast feeds are counted, and every other type adds its amount in ml. For example, two
		// breast feeds plus bottles of 90 and 120 give "母乳 2次  奶瓶 210ml  ". A part is omitted when
		// its value is 0, so a day of zero-amount bottles yields an empty string.
		for (SuckleRecord sr : suckleRecords) {
			if (sr.type == Record.TYPE_SUCKLE)
				breast_count++;
			else
				bottle_amount += sr.amount;
		}
		StringBuilder sb = new StringBuilder();
		if (breast_count > 0)
			sb.append("母乳 " + breast_count + "次  ");
		if (bottle_amount > 0)
			sb.append("奶瓶 " + bottle_amount + "ml  ");
		return sb.toString();
	}

	/**
	 * Uses the same daily grouping, summarised by buildSleepSummary.
	 */
	private static List<Record> getSleepDayRecords(Context context) {
		List<Record> records = new ArrayList<Record>();
		List<SleepRecord> sls = DbManager.getInstance(context).findAll(
				SleepRecord.class, "time DESC");
		if (sls == null || sls.size() <= 0)
			return records;
		Map<String, List<SleepRecord>> group = new LinkedHashMap<String, List<SleepRecord>>();
		for (SleepRecord sl : sls) {
			final String date = TimeUtils.formatDate(sl.time, "yyyy-MM-dd");
			if (group.containsKey(date)) {
				group.get(date).add(sl);
			} else {
				List<SleepRecord> list = new ArrayList<SleepRecord>();
				list.add(sl);
				group.put(date, list);
			}
		}
		for (String key : group.keySet()) {
			final long time = group.get(key).get(0).time;
			final String comment = buildSleepSummary(group.get(key));
			records.add(new Record(Record.TYPE_SLEEP, time, comment));
		}
		return records;
	}

	private static String buildSleepSummary(List<SleepRecord> records) {
		StringBuilder sb = new StringBuilder();
		sb.append("睡眠" + records.size() + "次 ");
		long totalMillis = 0;
		// The count includes every record, but the duration adds only sleeps with both times set
		// and a wake-up after the start. Sleeps still in progress are counted without time; for
		// example, 22:00–06:00 plus 13:00–14:30 total 9h30m in millis.
		for (SleepRecord sr : records)
			if (sr.time > 0 && sr.wakeUpTime > 0 && sr.wakeUpTime > sr.time)
				totalMillis += sr.wakeUpTime - sr.time;
		sb.append("时长" + TimeUtils.formatDurationMinutes(totalMillis));
		return sb.toString();
	}

	/**
	 * Relies on records already sorted newest first. Months and days appear in the order they are
	 * first met, and each month's age is computed from its first record, which is its latest.
	 */
	private static List<MonthRecord> groupByMonth(List<Record> records,
			long babyBirthday) {
		Map<String, MonthGroup> group = new LinkedHashMap<String, MonthGroup>();
		Calendar calendar = Calendar.getInstance();
		for (Record r : records) {
			calendar.setTimeInMillis(r.time);
			// The month key is the year plus the 1-based month, since Calendar.MONTH starts at 0.
			final String date = new StringBuilder(calendar.get(Calendar.YEAR)
					+ "").append("年")
					.append(calendar.get(Calendar.MONTH) + 1).append("月")
					.toString(); // 2015年3月
			final String day = calendar.get(Calendar.DATE) + ""; // 13
			// 初始化月
			if (!group.containsKey(date)) {
				group.put(date, new MonthGroup(date, TimeUtils.formatAge(
						r.time, babyBirthday, false)));
			}
			// 初始化日
			if (!group.get(date).days.containsKey(day)) {
				DayRecord dr = new DayRecord();
				dr.day = day;
				int day_of_week;
				// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). The else branch shifts it to
				// 0–6 as an index into WeekNames.names, so Saturday, 7, becomes 6.
				if (calendar.getFirstDayOfWeek() == 0) {
					day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
				} else {
					day_of_week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
				}
				dr.week = WeekNames.names[day_of_week];
				group.get(date).days.put(day, dr);
			}
			// Records are appended in sorted order, so each day's data stays newest first.
			group.get(date).days.get(day).data.add(r);
		}

		List<MonthRecord> list = new ArrayList<MonthRecord>();
		for (MonthGroup mg : group.values()) {
			MonthRecord mr = new MonthRecord();
			mr.age = mg.age;
			mr.date = mg.date;
			mr.list.addAll(mg.days.values());
			list.add(mr);
		}

		return list;
	}

}

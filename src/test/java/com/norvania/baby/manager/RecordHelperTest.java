/*
 * Tests how RecordHelper stores and summarises feeding, sleep, food and vaccine records, and how
 * RemindScheduler picks the next reminder. The helpers build a record and save it through
 * RecordHelper, and at turns calendar fields into a local time. Each test writes its records,
 * reads them back through the summary methods, and compares the comment strings those methods
 * build.
 */
package com.norvania.baby.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norvania.baby.AppState;
import com.norvania.baby.bean.DayRecord;
import com.norvania.baby.bean.MonthRecord;
import com.norvania.baby.bean.Record;
import com.norvania.baby.bean.VaccineList;
import com.norvania.baby.provider.DbManager;
import com.norvania.baby.provider.model.FoodRecord;
import com.norvania.baby.provider.model.SleepRecord;
import com.norvania.baby.provider.model.SuckleRecord;
import com.norvania.baby.provider.model.Vaccine;
import com.norvania.baby.util.BabyPrefs;
import com.norvania.baby.util.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordHelperTest {

    /**
     * Time units in ms, all long so the sums in the tests don't overflow.
     */
    private static final long MIN = 60 * 1000L;
    private static final long HOUR = 60 * MIN;
    private static final long DAY = 24 * HOUR;

    private Context ctx;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        ctx = RuntimeEnvironment.getApplication();
    }

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so equal fields always give equal millis.
        c.clear();
        // Calendar months are zero-based, while callers pass 1 to 12.
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    private void suckle(int type, int side, int amount, long time) {
        SuckleRecord sr = new SuckleRecord();
        sr.type = type;
        sr.side = side;
        sr.amount = amount;
        sr.time = time;
        RecordHelper.saveSuckleRecord(ctx, sr);
    }

    private void sleep(long time, long wakeUpTime) {
        SleepRecord sr = new SleepRecord();
        sr.time = time;
        sr.wakeUpTime = wakeUpTime;
        RecordHelper.saveSleepRecord(ctx, sr);
    }

    private void food(int type, long time) {
        FoodRecord fr = new FoodRecord();
        fr.type = type;
        fr.time = time;
        RecordHelper.saveFoodRecord(ctx, fr);
    }

    private static List<String> comments(List<Record> records) {
        List<String> list = new ArrayList<String>();
        for (Record r : records) {
            // Summaries are compared by their comment text alone.
            list.add(r.comment);
        }
        return list;
    }

    @Test
    public void savesEditsAndListsTodayRecordsNewestFirst() {
        long start = TimeUtils.getTodayStartMillis();
        // Raises the unrecorded feeding count to 1; the next saved feeding is expected to reset it
        // to 0.
        BabyPrefs.increaseNotSuckleRecordCount(ctx);
        suckle(Record.TYPE_SUCKLE, SuckleRecord.SUCKLE_SIDE_LEFT, 15, start + 8 * HOUR);
        assertEquals(0, BabyPrefs.getNotSuckleRecordCount(ctx));
        suckle(Record.TYPE_BOTTLE, 0, 120, start + 9 * HOUR);
        sleep(start + 10 * HOUR, start + 11 * HOUR + 30 * MIN);
        food(0, start + 12 * HOUR);
        // One hour before today's start, so it must stay out of today's list.
        suckle(Record.TYPE_BOTTLE, 0, 60, start - HOUR);

        List<Record> today = RecordHelper.getTodayRecords(ctx);
        // Four of the five records, newest first: food 12:00, sleep 10:00, bottle 9:00, breast
        // 8:00. The sleep from 10:00 to 11:30 reads 1 h 30 min.
        assertEquals(Arrays.asList("谷物", "一共睡了1小时30分钟", "奶瓶 120ml", "母乳 左边 15分钟"),
                comments(today));

        // Index 3 is the 8:00 breast feed, which is turned into a 90 ml bottle.
        SuckleRecord breast = RecordHelper.getSuckleRecord(ctx, today.get(3).id);
        breast.type = Record.TYPE_BOTTLE;
        breast.amount = 90;
        RecordHelper.saveSuckleRecord(ctx, breast);
        SleepRecord sl = RecordHelper.getSleepRecord(ctx, today.get(1).id);
        sl.wakeUpTime = sl.time + 45 * MIN;
        RecordHelper.saveSleepRecord(ctx, sl);
        FoodRecord fr = RecordHelper.getFoodRecord(ctx, today.get(0).id);
        // The summary comment is rebuilt from type, so it reads the type-2 label while the typed
        // text comes back from getRemark.
        fr.type = 2;
        fr.comment = "苹果泥";
        RecordHelper.saveFoodRecord(ctx, fr);

        today = RecordHelper.getTodayRecords(ctx);
        // The order is unchanged because no times were edited; only the texts change.
        assertEquals(Arrays.asList("水果", "一共睡了45分钟", "奶瓶 120ml", "奶瓶 90ml"),
                comments(today));
        assertEquals("苹果泥", today.get(0).getRemark());
    }

    @Test
    public void wakeUpNowEndsAnUnfinishedSleepAtThisMinute() {
        // An unfinished sleep: started two hours ago with wakeUpTime 0.
        sleep(System.currentTimeMillis() - 2 * HOUR, 0);
        int id = DbManager.getInstance(ctx).findAll(SleepRecord.class).get(0).id;

        RecordHelper.setWakeUpNow(ctx, id);

        long wakeUp = RecordHelper.getSleepRecord(ctx, id).wakeUpTime;
        long now = System.currentTimeMillis();
        // The wake-up time is within the last minute and has seconds of 00, so now is cut down to
        // the minute, not rounded up.
        assertTrue(wakeUp <= now && wakeUp > now - MIN);
        assertEquals("00", TimeUtils.formatDate(wakeUp, "ss"));
    }

    @Test
    public void monthRecordsGroupByMonthAndDayWithDaySummaries() {
        // Born 5 January 2024 at 09:00.
        BabyPrefs.saveBabyInfo(ctx, "宝宝", 0, at(2024, 1, 5, 9, 0));
        suckle(Record.TYPE_SUCKLE, 0, 10, at(2024, 3, 12, 20, 0));
        suckle(Record.TYPE_SUCKLE, 1, 15, at(2024, 3, 12, 6, 0));
        suckle(Record.TYPE_BOTTLE, 0, 90, at(2024, 3, 12, 9, 0));
        suckle(Record.TYPE_BOTTLE, 0, 60, at(2024, 3, 12, 15, 0));
        // An unfinished sleep counts toward the two sleeps but adds nothing to the 1 h 30 min
        // total.
        sleep(at(2024, 3, 12, 18, 0), 0);
        sleep(at(2024, 3, 12, 13, 0), at(2024, 3, 12, 14, 30));
        food(2, at(2024, 3, 12, 12, 0));
        food(0, at(2024, 3, 12, 8, 0));
        // A food record on another March day and a bottle in February make a second day and a
        // second month.
        food(6, at(2024, 3, 10, 12, 0));
        suckle(Record.TYPE_BOTTLE, 0, 100, at(2024, 2, 20, 9, 0));

        List<MonthRecord> months = RecordHelper.getMonthRecords(ctx);

        // Months come newest first, March then February; days within a month also run newest
        // first, 12 before 10.
        assertEquals(2, months.size());
        MonthRecord march = months.get(0);
        assertEquals("2024年3月", march.date);
        // Age by month from a 5 January birth: March reads 2 months and February 1 month.
        assertEquals("2个月", march.age);
        assertEquals(2, march.list.size());
        DayRecord day12 = march.list.get(0);
        assertEquals("12", day12.day);
        // 12 March 2024 falls on a Tuesday.
        assertEquals("星期二", day12.week);
        // Two breast feeds are counted, bottle amounts are summed (90 + 60 = 150 ml), sleeps are
        // counted and totalled, and food labels run newest first: type 2 at 12:00, then type 0 at
        // 8:00.
        assertEquals(Arrays.asList("母乳 2次  奶瓶 150ml  ", "睡眠2次 时长1小时30分钟", "水果、谷物"),
                comments(day12.data));
        assertEquals("10", march.list.get(1).day);
        assertEquals(Arrays.asList("蔬菜"), comments(march.list.get(1).data));
        assertEquals("2024年2月", months.get(1).date);
        assertEquals("1个月", months.get(1).age);
        assertEquals(Arrays.asList("奶瓶 100ml  "), comments(months.get(1).list.get(0).data));
    }

    @Test
    public void vaccineListsGroupByAgeWithExpectedTimesFromBirthday() {
        BabyPrefs.saveBabyInfo(ctx, "宝宝", 0, at(2024, 1, 5, 9, 0));
        DbManager.getInstance(ctx).loadVaccinesIfEmpty(ctx);
        Vaccine hepB = RecordHelper.getVaccine(ctx, 1);
        hepB.vaccinateTime = at(2024, 1, 6, 10, 0);
        // Vaccine 1 gets an actual time on the day after birth.
        RecordHelper.saveVaccine(ctx, hepB);

        List<VaccineList> lists = RecordHelper.getVaccineLists(ctx);

        List<String> titles = new ArrayList<String>();
        for (VaccineList l : lists) {
            titles.add(l.title);
        }
        assertEquals(Arrays.asList("出生时", "1月龄", "2月龄", "3月龄", "4月龄", "5月龄", "6月龄",
                "8月龄", "9月龄", "18月龄", "2周岁", "3周岁", "4周岁", "6周岁"), titles);
        List<Vaccine> birth = lists.get(0).list;
        // Vaccine 2 has no time set and comes first, with an expected time of midnight on the
        // birthday (the 09:00 is dropped). Vaccine 1 follows at its recorded time.
        assertEquals(2, birth.get(0).id);
        assertEquals(at(2024, 1, 5, 0, 0), birth.get(0).vaccinateTime);
        assertEquals("出生时接种", birth.get(0).vaccinateAge);
        assertEquals(at(2024, 1, 6, 10, 0), birth.get(1).vaccinateTime);
        // The 6-month group expects 5 July, six months after 5 January, also at midnight.
        assertEquals(at(2024, 7, 5, 0, 0), lists.get(6).list.get(0).vaccinateTime);
    }

    @Test
    public void nextRemindIsTheEarlierOfVaccineAndFeeding() {
        DbManager.getInstance(ctx).loadVaccinesIfEmpty(ctx);
        long now = System.currentTimeMillis();
        // Pairs of vaccine id and remind time: 2 days ahead, 1 day ahead, and 1 hour ago.
        long[][] reminds = {{3, now + 2 * DAY}, {5, now + DAY}, {7, now - HOUR}};
        for (long[] r : reminds) {
            Vaccine v = RecordHelper.getVaccine(ctx, (int) r[0]);
            v.remindTime = r[1];
            RecordHelper.saveVaccine(ctx, v);
        }
        // The earliest future reminder wins, and id 7 is skipped because its time has passed.
        assertEquals(5, RemindScheduler.getVaccineRemind(ctx).id);

        BabyPrefs.saveSuckleRemind(ctx, now + HOUR, 180, "");
        // Feeding in 1 hour beats the vaccine in 1 day, giving type 0.
        assertEquals(0, RemindScheduler.getNextRemind(ctx).type);
        BabyPrefs.saveSuckleRemind(ctx, now + 3 * DAY, 180, "");
        // Feeding in 3 days loses to vaccine 5 in 1 day.
        assertEquals(5, RemindScheduler.getNextRemind(ctx).id);
        BabyPrefs.saveSuckleRemind(ctx, now - MIN, 180, "");
        // A feeding reminder already past is passed over, leaving the vaccine reminder (type 1).
        assertEquals(1, RemindScheduler.getNextRemind(ctx).type);
        assertNull(RemindScheduler.getStoredRemind(ctx));

        RemindScheduler.setVaccineRemind(ctx, now + HOUR, 3, "x");
        // Vaccine 3 reset to one hour ahead becomes the earliest vaccine reminder.
        assertEquals(3, RemindScheduler.getVaccineRemind(ctx).id);
    }
}

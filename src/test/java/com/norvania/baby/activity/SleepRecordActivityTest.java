/*
 * Checks the sleep entry screen. The begin and end DateWheels drive a duration label, and saving
 * writes the start time and wake-up time to the database. Opening with extra_sleep_record_id
 * reloads that record, and saving again updates it. A sleep saved without opening the end wheel
 * keeps wakeUpTime 0 and still shows no end when reopened.
 */
package com.norvania.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norvania.baby.AppState;
import com.norvania.baby.R;
import com.norvania.baby.provider.DbManager;
import com.norvania.baby.provider.model.SleepRecord;
import com.norvania.baby.view.wheel.DateWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SleepRecordActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    private SleepRecordActivity_ open(int recordId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SleepRecordActivity_.class);
        // Only positive ids are sent, so open(0) starts a new record.
        if (recordId > 0) intent.putExtra("extra_sleep_record_id", recordId);
        SleepRecordActivity_ activity = Robolectric.buildActivity(SleepRecordActivity_.class, intent).setup().get();
        // 100 ms of looper time lets work posted during setup run before views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /**
     * Time on the day `days` before today at hour:minute, with seconds and milliseconds zeroed so
     * it can be set on the wheels and read back unchanged. For example, daysAgoAt(2, 22, 10) is
     * 22:10:00.000 two days ago.
     */
    private static long daysAgoAt(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        // The day is stepped back with add first, so crossing a month or year boundary is handled
        // before the fields are set.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static String text(SleepRecordActivity_ activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nightSleepShowsItsDurationAndIsSavedThenEdited() {
        long begin = daysAgoAt(2, 22, 10);
        long end = daysAgoAt(1, 6, 25);
        SleepRecordActivity_ activity = open(0);
        DateWheel beginWheel = (DateWheel) activity.findViewById(R.id.dateWheelBegin);
        DateWheel endWheel = (DateWheel) activity.findViewById(R.id.dateWheelEnd);
        beginWheel.setCurrentTime(begin);
        activity.findViewById(R.id.layoutEnd).performClick();
        // The end wheel appears only after layoutEnd is clicked.
        assertEquals(View.VISIBLE, endWheel.getVisibility());
        // An end set an hour before the begin shows as 0 hours 1 minute, not as a negative
        // duration.
        endWheel.setCurrentTime(begin - 3600000);
        assertEquals("0小时1分钟", text(activity, R.id.tvSleepDuration));
        endWheel.setCurrentTime(end);
        // 22:10 to 06:25 the next day is 1 h 50 min before midnight plus 6 h 25 min after, which
        // is 8 h 15 min.
        assertEquals("8小时15分钟", text(activity, R.id.tvSleepDuration));
        // Both labels are kept so the edit screen can be checked to show the same text.
        String beginText = text(activity, R.id.tvBeginTime);
        String endText = text(activity, R.id.tvEndTime);
        activity.findViewById(R.id.layoutFunction).performClick();

        List<SleepRecord> saved = DbManager.getInstance(null).findAll(SleepRecord.class);
        assertEquals(begin, saved.get(0).time);
        assertEquals(end, saved.get(0).wakeUpTime);

        SleepRecordActivity_ edit = open(saved.get(0).id);
        assertEquals(beginText, text(edit, R.id.tvBeginTime));
        assertEquals(endText, text(edit, R.id.tvEndTime));
        assertEquals("8小时15分钟", text(edit, R.id.tvSleepDuration));
        ((DateWheel) edit.findViewById(R.id.dateWheelBegin)).setCurrentTime(begin + 15 * 60000);
        // Saving in edit mode replaces the stored record: there is still one row, and its begin
        // has moved by 15 × 60000 = 900000 ms.
        edit.findViewById(R.id.layoutFunction).performClick();
        saved = DbManager.getInstance(null).findAll(SleepRecord.class);
        assertEquals(1, saved.size());
        assertEquals(begin + 15 * 60000, saved.get(0).time);
    }

    @Test
    public void sleepSavedWithoutOpeningTheEndIsUnfinished() {
        SleepRecordActivity_ activity = open(0);
        activity.findViewById(R.id.layoutFunction).performClick();
        SleepRecord saved = DbManager.getInstance(null).findAll(SleepRecord.class).get(0);
        // A wakeUpTime of 0 marks a sleep with no end.
        assertEquals(0, saved.wakeUpTime);
        // Opened for editing, it still shows no end.
        assertEquals(text(activity, R.id.tvEndTime), text(open(saved.id), R.id.tvEndTime));
    }
}

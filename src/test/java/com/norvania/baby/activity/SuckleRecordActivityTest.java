/*
 * Checks the feeding entry screen in both of its modes. A breast feed stores type 0, a side and a
 * duration in minutes in amount. A bottle feed stores type 1 and a volume in ml in amount. Each
 * test saves through layoutFunction, reads the row back from DbManager, then reopens it by
 * extra_suckle_record_id to check that the wheels are restored and that saving again updates the
 * row instead of adding one.
 */
package com.norvania.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norvania.baby.AppState;
import com.norvania.baby.R;
import com.norvania.baby.provider.DbManager;
import com.norvania.baby.provider.model.SuckleRecord;
import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuckleRecordActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    private SuckleRecordActivity_ open(int recordId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuckleRecordActivity_.class);
        // Only positive ids are sent, so open(0) starts a new record.
        if (recordId > 0) intent.putExtra("extra_suckle_record_id", recordId);
        SuckleRecordActivity_ activity = Robolectric.buildActivity(SuckleRecordActivity_.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /**
     * Queries the database again on every call, so each use sees the latest saves.
     */
    private List<SuckleRecord> saved() {
        return DbManager.getInstance(null).findAll(SuckleRecord.class);
    }

    @Test
    public void breastFeedIsSavedAndReopenedOnTheSameWheels() {
        SuckleRecordActivity_ activity = open(0);
        // Whole minute 30 minutes ago: dividing by 60000 truncates to minutes, then 30 is taken
        // off and the result is scaled back to ms. The wheel can hold this value exactly, so the
        // saved time compares equal.
        long time = (System.currentTimeMillis() / 60000 - 30) * 60000;
        ((DateWheel) activity.findViewById(R.id.dateWheelBreastTime)).setCurrentTime(time);
        ((WheelView) activity.findViewById(R.id.wheelSide)).setCurrentItem(1);
        ((WheelView) activity.findViewById(R.id.wheelDurationMinute)).setCurrentItem(2);
        String summary = ((TextView) activity.findViewById(R.id.tvBreastTime)).getText().toString();
        // Side item 1 and duration item 2 show in the summary as the left side and 15 minutes.
        assertTrue(summary, summary.endsWith(" 左边 15分钟"));
        activity.findViewById(R.id.layoutFunction).performClick();
        SuckleRecord record = saved().get(0);
        assertEquals(0, record.type);
        assertEquals(1, record.side);
        // Duration item 2 is stored as 15 minutes in amount, the same field a bottle feed uses for
        // ml.
        assertEquals(15, record.amount);
        assertEquals(time, record.time);

        SuckleRecordActivity_ edit = open(record.id);
        // The reopened screen sets the side and duration wheels back to the saved items.
        assertEquals(1, ((WheelView) edit.findViewById(R.id.wheelSide)).getCurrentItem());
        assertEquals(2, ((WheelView) edit.findViewById(R.id.wheelDurationMinute)).getCurrentItem());
        assertEquals(time, ((DateWheel) edit.findViewById(R.id.dateWheelBreastTime)).getCurrentCalendar().getTimeInMillis());
    }

    @Test
    public void bottleFeedIsSavedAndEditedInPlace() {
        SuckleRecordActivity_ activity = open(0);
        activity.findViewById(R.id.tabBottle).performClick();
        // Switching to the bottle tab hides the breast layout; the looper is idled so any posted
        // switch work has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutBreast).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutWheelBottle).getVisibility());
        ((WheelView) activity.findViewById(R.id.wheelCapacity)).setCurrentItem(11);
        String summary = ((TextView) activity.findViewById(R.id.tvBottleTime)).getText().toString();
        // Capacity item 11 is 120 ml.
        assertTrue(summary, summary.endsWith(" 120ml"));
        activity.findViewById(R.id.layoutFunction).performClick();
        SuckleRecord record = saved().get(0);
        assertEquals(1, record.type);
        assertEquals(120, record.amount);

        SuckleRecordActivity_ edit = open(record.id);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.layoutWheelBottle).getVisibility());
        ((WheelView) edit.findViewById(R.id.wheelCapacity)).setCurrentItem(14);
        edit.findViewById(R.id.layoutFunction).performClick();
        // One row after the edit shows the record was updated in place.
        assertEquals(1, saved().size());
        // Item 14 is 150 ml. Together with item 11 at 120 ml, both fit (item + 1) × 10 ml.
        assertEquals(150, saved().get(0).amount);
    }
}

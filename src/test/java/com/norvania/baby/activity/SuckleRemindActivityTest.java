/*
 * Checks the feeding-reminder screen. The interval label starts at 2 hours 0 minutes, and the
 * interval wheels update it as they turn. Saving stores the interval in minutes and a next remind
 * time, and that same time is scheduled with AlarmManager.
 */
package com.norvania.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norvania.baby.AppState;
import com.norvania.baby.R;
import com.norvania.baby.bean.Remind;
import com.norvania.baby.util.BabyPrefs;
import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SuckleRemindActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    @Test
    public void intervalMinutesStartAtOneAndSavingSchedulesWithinADay() {
        Application app = RuntimeEnvironment.getApplication();
        SuckleRemindActivity_ activity = Robolectric.buildActivity(SuckleRemindActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DateWheel timeWheel = (DateWheel) activity.findViewById(R.id.dateWheelSuckleTime);
        TextView intervalText = (TextView) activity.findViewById(R.id.tvTimeInterval);
        assertEquals(View.VISIBLE, timeWheel.getVisibility());
        // Without any input, the interval reads 2 hours 0 minutes.
        assertEquals("每2小时0分钟", intervalText.getText().toString());

        activity.findViewById(R.id.layoutInterval).performClick();
        // The interval wheels appear only after layoutInterval is clicked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wheelInterval).getVisibility());
        ((WheelView) activity.findViewById(R.id.wheelIntervalHour)).setCurrentItem(0);
        // With hour item 0, the label reads 0 hours 1 minute rather than 0 minutes, so the minute
        // wheel's first item is 1 minute.
        assertEquals("每0小时1分钟", intervalText.getText().toString());
        ((WheelView) activity.findViewById(R.id.wheelIntervalMinute)).setCurrentItem(29);
        // Minute item 29 is 30 minutes, and the interval is stored as 30.
        assertEquals("每0小时30分钟", intervalText.getText().toString());

        long now = System.currentTimeMillis();
        // A whole minute one hour in the past, so the wheel holds it exactly.
        long chosen = (now / 60000 - 60) * 60000;
        timeWheel.setCurrentTime(chosen);
        activity.findViewById(R.id.layoutFunction).performClick();

        Remind remind = BabyPrefs.getSuckleRemind(app);
        assertEquals(30, remind.interval);
        // A start already in the past is pushed forward by 24 × 3600000 ms, not by the 30-minute
        // interval, so the reminder falls at the chosen clock time the next day.
        assertEquals(chosen + 24 * 3600000, remind.remindTime);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The scheduled alarm fires at exactly the stored remind time.
        assertEquals(remind.remindTime, shadowOf(alarmManager).getNextScheduledAlarm().getTriggerAtMs());
    }
}

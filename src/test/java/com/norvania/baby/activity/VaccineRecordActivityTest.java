/*
 * Tests the save step of the vaccine record screen. A reminder time in the past is refused with a
 * toast and nothing is stored or booked. A future reminder is stored together with its vaccination
 * time and booked with AlarmManager. The shared setup opens the screen for the first stored
 * vaccine, runs the main looper briefly, and taps the remind row so its date wheel is in place
 * before each test sets it.
 */
package com.norvania.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norvania.baby.AppState;
import com.norvania.baby.R;
import com.norvania.baby.manager.RecordHelper;
import com.norvania.baby.provider.DbManager;
import com.norvania.baby.provider.model.Vaccine;
import com.norvania.baby.view.wheel.DateWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VaccineRecordActivityTest {

    private Application app;
    private Vaccine vaccine;
    private VaccineRecordActivity activity;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        app = RuntimeEnvironment.getApplication();
        DbManager.getInstance(app).loadVaccinesIfEmpty(app);
        vaccine = DbManager.getInstance(app).findAll(Vaccine.class).get(0);
        Intent intent = new Intent(app, VaccineRecordActivity.class);
        intent.putExtra("vaccine_bean", vaccine);
        activity = Robolectric.buildActivity(VaccineRecordActivity.class, intent).setup().get();
        // Runs 100 ms of main-thread work posted during setup, so the views are settled before
        // anything is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Opens the reminder picker; both tests set dateWheelRemind only after this tap.
        activity.findViewById(R.id.remind_view).performClick();
    }

    private DateWheel wheel(int id) {
        return (DateWheel) activity.findViewById(id);
    }

    @Test
    public void reminderInThePastIsRefused() {
        // One hour (3600000 ms) before now.
        wheel(R.id.dateWheelRemind).setCurrentTime(System.currentTimeMillis() - 3600000);
        // layoutFunction is the view these tests tap to save.
        activity.findViewById(R.id.layoutFunction).performClick();

        assertEquals(app.getString(R.string.tip_remind_time_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused save leaves the stored remindTime at 0 and books no alarm.
        assertEquals(0, RecordHelper.getVaccine(app, vaccine.id).remindTime);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void futureReminderIsSavedAndScheduled() {
        // Now cut to whole minutes, plus 3 days of minutes (4320), then back to ms; a time on a
        // minute boundary is what lets the exact equality below hold after the wheel round trip.
        long vaccinate = (System.currentTimeMillis() / 60000 + 3 * 24 * 60) * 60000;
        // The reminder is one day (24 * 3600000 ms) before the vaccination.
        long remind = vaccinate - 24 * 3600000;
        wheel(R.id.dateWheelRemind).setCurrentTime(remind);
        activity.findViewById(R.id.vaccinate_view).performClick();
        wheel(R.id.dateWheelVaccinate).setCurrentTime(vaccinate);
        activity.findViewById(R.id.layoutFunction).performClick();

        // A valid save finishes the screen.
        assertTrue(activity.isFinishing());
        Vaccine saved = RecordHelper.getVaccine(app, vaccine.id);
        assertEquals(vaccinate, saved.vaccinateTime);
        assertEquals(remind, saved.remindTime);
        // The booked alarm fires at the reminder time, not the vaccination time.
        assertEquals(remind, alarms.getNextScheduledAlarm().getTriggerAtMs());
    }
}

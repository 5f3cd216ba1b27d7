/*
 * Tests what happens when a reminder alarm fires. AlarmReceiver does one of three things: it
 * starts AlarmActivity, it posts a notification during a call, or it stays quiet inside the
 * do-not-disturb window and books the next feeding reminder. The helpers are used in a chain:
 * alarm builds the intent RemindScheduler would schedule, receive hands it to the receiver and
 * returns the activity it started, show builds AlarmActivity from that intent, and click and text
 * act on the latest dialog. Type 0 is a feeding reminder and type 1 a vaccine reminder that
 * carries a vaccine id.
 */
package com.norvania.baby.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.norvania.baby.AppState;
import com.norvania.baby.R;
import com.norvania.baby.activity.MainActivity;
import com.norvania.baby.manager.RemindScheduler;
import com.norvania.baby.util.BabyPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        app = RuntimeEnvironment.getApplication();
        // Registers the raw alarm sound with the shadow media player as 1000 ms long, so the
        // player AlarmActivity starts has media info for that source.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://com.norvania.baby/" + R.raw.alarm),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The intent the scheduled PendingIntent carries, as RemindScheduler builds it. */
    private Intent alarm(int type, String msg, int vaccineId) {
        // getSavedIntent unwraps the PendingIntent, so the receiver gets exactly the intent the
        // alarm would deliver.
        return shadowOf(RemindScheduler.createRemindIntent(app, type, msg, vaccineId)).getSavedIntent();
    }

    private Intent feeding() {
        // A vaccine id of -1, since a feeding reminder names no vaccine.
        return alarm(0, app.getString(R.string.tip_remind_suckle), -1);
    }

    private Intent receive(Intent alarm) {
        new AlarmReceiver().onReceive(app, alarm);
        // Null when the receiver started no activity, which the call and do-not-disturb tests
        // assert.
        return shadowOf(app).getNextStartedActivity();
    }

    private AlarmActivity show(Intent started) {
        return Robolectric.buildActivity(AlarmActivity.class, started).setup().get();
    }

    private void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void feedingAlarmShowsDialogWithSoundAndOpensFeeding() {
        Intent started = receive(feeding());
        assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
        // The reminder type travels under INTENT_TYPE; the -1 default would show that the extra is
        // missing.
        assertEquals(0, started.getIntExtra("INTENT_TYPE", -1));

        AlarmActivity activity = show(started);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // Showing a feeding alarm also starts vibration.
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals("该给宝宝喂奶了", text(R.id.dialog_message));
        assertEquals("马上喂奶", text(R.id.dialog_btn_left));
        assertEquals("关闭", text(R.id.dialog_btn_right));

        // The left button opens MainActivity with the same type and closes the alarm screen.
        click(R.id.dialog_btn_left);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("INTENT_TYPE", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vaccineAlarmOpensThatVaccineOrJustCloses() {
        Intent started = receive(alarm(1, "该给宝宝打乙肝疫苗了", 7));
        AlarmActivity activity = show(started);
        assertEquals("该给宝宝打乙肝疫苗了", text(R.id.dialog_message));
        click(R.id.dialog_btn_left);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, main.getIntExtra("INTENT_TYPE", -1));
        // Vaccine id 7 is carried from the alarm intent, through the dialog, into MainActivity
        // under EXTRA_VACCINE_ID_KEY.
        assertEquals(7, main.getIntExtra("EXTRA_VACCINE_ID_KEY", -1));
        assertTrue(activity.isFinishing());

        // Built again from the same intent to test the right button, whose text for a vaccine
        // differs from the feeding one.
        activity = show(started);
        assertEquals("知道了", text(R.id.dialog_btn_right));
        click(R.id.dialog_btn_right);
        // The right button starts nothing and only finishes the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void duringCallNotificationCarriesMessage() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // OFFHOOK means a call is in progress; the receiver then starts no activity and posts a
        // notification instead.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertNull(receive(feeding()));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // Only the end of the ticker is checked: a colon followed by the feeding message.
        assertTrue(n.tickerText.toString().endsWith(":该给宝宝喂奶了"));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(0, open.getIntExtra("INTENT_TYPE", -1));
    }

    @Test
    public void doNotDisturbOverMidnightShowsNothingButReschedules() {
        Calendar now = Calendar.getInstance();
        // Minutes since midnight, 0 to 1439. Worked example for the window below: at 15:00 (m =
        // 900) it runs from 840 to 60, that is 14:00 to 01:00; at 08:00 (m = 480) it runs from
        // 1380 to 540, that is 23:00 to 09:00. Start is greater than end both ways and covers now.
        int m = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // 22:00-ish to past now, or from an hour before now to 01:00: start > end, covering now.
        BabyPrefs.saveNotDisturb(app, 1, m >= 720 ? m - 60 : 1380, m >= 720 ? 60 : m + 60);
        // The 180-minute interval is what the receiver adds to the current time when it books the
        // next feeding reminder.
        BabyPrefs.saveSuckleRemind(app, System.currentTimeMillis(), 180, "");

        // Now is read before and after the receive call, so the next reminder can be checked as a
        // range around now + 180 minutes.
        long before = System.currentTimeMillis();
        assertNull(receive(feeding()));
        long after = System.currentTimeMillis();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
        // Even with nothing shown, the receiver must send a broadcast with this action.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.norvania.baby.update.remind".equals(i.getAction())));
        long next = BabyPrefs.getSuckleRemind(app).remindTime;
        assertTrue(next >= before + 180 * 60000L && next <= after + 180 * 60000L);
        ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf(
                (AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(next, scheduled.getTriggerAtMs());
        // The rebooked alarm is again a feeding reminder (type 0).
        assertEquals(0, shadowOf(scheduled.operation).getSavedIntent().getIntExtra("INTENT_TYPE", -1));
    }

    @Test
    public void threeUnrecordedFeedingsCloseAtOnceButVaccineStillShows() {
        for (int i = 0; i < 3; i++) {
            // Three unrecorded feedings; with that count a feeding alarm's screen finishes at once
            // and shows no dialog.
            BabyPrefs.increaseNotSuckleRecordCount(app);
        }
        AlarmActivity activity = show(receive(feeding()));
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        activity = show(receive(alarm(1, "该给宝宝打乙肝疫苗了", 7)));
        assertFalse(activity.isFinishing());
        // The count only affects feeding alarms; a vaccine alarm still shows its dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closesByItselfAfterOneMinute() {
        AlarmActivity activity = show(receive(feeding()));
        // 59 seconds of looper time leaves the screen open; the 60th second finishes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    private String text(int id) {
        // Reads a text view from the dialog shown most recently.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }
}

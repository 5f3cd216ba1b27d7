/*
 * Tests the reminder tab of MainActivity, which has a feeding row and a vaccine row. Each row
 * shows a time, a remark and a countdown, and a tap opens the matching editor. A swipe reveals a
 * delete button that removes the reminder and its alarm. Each test stores its reminder first;
 * openRemindTab then builds MainActivity, selects the tab and idles the looper. touch plays a
 * finger gesture on a row's swipe layout, always at y = 10.
 */
package com.norvania.baby.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvania.baby.AppState;
import com.norvania.baby.R;
import com.norvania.baby.activity.MainActivity;
import com.norvania.baby.activity.SuckleRemindActivity_;
import com.norvania.baby.activity.VaccineRecordActivity;
import com.norvania.baby.manager.RecordHelper;
import com.norvania.baby.manager.RemindScheduler;
import com.norvania.baby.provider.DbManager;
import com.norvania.baby.provider.model.Vaccine;
import com.norvania.baby.util.BabyPrefs;
import com.norvania.baby.util.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RemindFragmentTest {

    private Context ctx;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        ctx = RuntimeEnvironment.getApplication();
    }

    private MainActivity openRemindTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) activity.findViewById(R.id.tabs)).check(R.id.tab_remind);
        // Lets the tab switch and any posted work finish before views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Sends a finger from fromX to toX (a tap when equal) to the view, then lets it settle. */
    private static void touch(View view, float fromX, float toX) {
        // One down time shared by every event of the gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        // Ten moves 10 ms apart, each a tenth of the way; a tap (fromX equal to toX) sends none.
        for (int i = 1; fromX != toX && i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, 10, 0));
        }
        // Lifts 120 ms after the down, then idles 300 ms so a settle animation can finish.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void feedingRowCountsDownAndATapEditsIt() {
        // 2 h 30 min 30 s ahead, which is 150.5 minutes, shown as 30 minutes; after 60 s it is
        // 149.5, shown as 29. The extra 30 s keeps the cut-off away from a minute edge while setup
        // runs.
        long time = System.currentTimeMillis() + (150 * 60 + 30) * 1000L;
        BabyPrefs.saveSuckleRemind(ctx, time, 180, "左边");
        MainActivity activity = openRemindTab();

        View row = activity.findViewById(R.id.item_remind_suckle);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(TimeUtils.formatDate(time, "yyyy-MM-dd HH:mm"), text(row, R.id.tv_time));
        assertEquals("备注：左边", text(row, R.id.tv_remark));
        assertEquals("还剩2小时30分钟", text(row, R.id.tv_remaining));
        // Only a stored reminder gets a visible row.
        assertEquals(View.GONE, activity.findViewById(R.id.item_remind_vaccine).getVisibility());

        // One minute of looper time is enough for the row to redraw its countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("还剩2小时29分钟", text(row, R.id.tv_remaining));

        // A tap over the covered delete button edits the reminder instead of deleting it.
        View swipe = row.findViewById(R.id.swipeLayout);
        // 5 px from the right edge, where the delete button lies under the closed row.
        touch(swipe, swipe.getWidth() - 5, swipe.getWidth() - 5);
        assertEquals(SuckleRemindActivity_.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The reminder is still stored after the tap.
        assertTrue(BabyPrefs.getSuckleRemind(ctx) != null);
    }

    @Test
    public void vaccineRowShowsDaysLeftAndATapOpensTheVaccine() {
        DbManager.getInstance(ctx).loadVaccinesIfEmpty(ctx);
        Vaccine vaccine = DbManager.getInstance(ctx).findAll(Vaccine.class).get(1);
        // 3 days and 1 hour ahead; the row shows 3 days, so the extra hour is dropped.
        vaccine.remindTime = System.currentTimeMillis() + (3 * 24 + 1) * 3600 * 1000L;
        RecordHelper.saveVaccine(ctx, vaccine);
        MainActivity activity = openRemindTab();

        View row = activity.findViewById(R.id.item_remind_vaccine);
        assertEquals("还剩3天", text(row, R.id.tv_remaining));
        assertEquals("备注：" + vaccine.name, text(row, R.id.tv_remark));
        assertEquals(View.GONE, activity.findViewById(R.id.item_remind_suckle).getVisibility());

        // A tap at x = 50 on the closed row opens the vaccine.
        touch(row.findViewById(R.id.swipeLayout), 50, 50);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VaccineRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(vaccine.id, ((Vaccine) next.getSerializableExtra("vaccine_bean")).id);
    }

    @Test
    public void swipedOpenRowDeletesTheReminderItsAlarmAndTheBanner() {
        // Stores a feeding reminder and books its alarm, as the assertion below checks.
        RemindScheduler.setSuckleRemindWithInterval(ctx,
                System.currentTimeMillis() + 3600 * 1000L, 180, "");
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
        MainActivity activity = openRemindTab();
        View row = activity.findViewById(R.id.item_remind_suckle);
        View swipe = row.findViewById(R.id.swipeLayout);
        View delete = row.findViewById(R.id.tv_delete);
        int w = swipe.getWidth();

        // A drag short of half the delete button's width falls back closed.
        touch(swipe, w - 20, w - 20 - delete.getWidth() / 3);
        // While closed the button is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, delete.getVisibility());

        // A drag from near the right edge to x = 20, well past half the button's width, opens the
        // row.
        touch(swipe, w - 20, 20);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // When open, the swipe layout's second child ends exactly where the delete button begins.
        assertEquals(delete.getLeft(), ((android.view.ViewGroup) swipe).getChildAt(1).getRight());

        // The same right-edge tap that edited in the first test now hits the revealed button and
        // deletes.
        touch(swipe, w - 5, w - 5);
        assertNull(BabyPrefs.getSuckleRemind(ctx));
        assertEquals(0, shadowOf(am).getScheduledAlarms().size());
        // Deleting hides the row, sets the banner to the no-reminder text, and opens no screen.
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(ctx.getString(R.string.no_remind),
                ((TextView) activity.findViewById(R.id.tv_remind)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

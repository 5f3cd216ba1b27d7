/*
 * Checks the do-not-disturb screen. Its switch shows or hides the time settings, saving refuses a
 * range whose start equals its end, and an accepted save stores the enabled flag and both times as
 * minutes after midnight, then finishes. The second test starts from a saved range and checks that
 * switching off stores zeros.
 */
package com.norvania.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.norvania.baby.AppState;
import com.norvania.baby.R;
import com.norvania.baby.bean.NotDisturbInfo;
import com.norvania.baby.util.BabyPrefs;
import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotDisturbActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    private static WheelView hourWheel(NotDisturbActivity activity, int id) {
        // The hour wheel is the DateWheel's first child, so its item index is the hour shown.
        return (WheelView) ((DateWheel) activity.findViewById(id)).getChildAt(0);
    }

    /**
     * Checks the stored values and that the screen finished, since a successful save does both.
     */
    private static void assertSaved(NotDisturbActivity activity, int on, long begin, long end) {
        NotDisturbInfo info = BabyPrefs.getNotDisturb(activity);
        assertEquals(on, info.isEnable);
        assertEquals(begin, info.startTime);
        assertEquals(end, info.endTime);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void equalTimesRefusedThenOnSavesTheChosenRange() {
        NotDisturbActivity activity = Robolectric.buildActivity(NotDisturbActivity.class).setup().get();
        // Nothing saved yet: off, both times 00:00.
        assertEquals(View.GONE, activity.findViewById(R.id.setting_layout).getVisibility());
        // With the switch off and both times at 00:00, save is still refused with a toast. Nothing
        // is stored and the screen stays open, so the equal-times check runs even while off.
        activity.findViewById(R.id.layoutFunction).performClick();
        assertEquals("开始时间和结束时间不能相同", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BabyPrefs.getNotDisturb(activity).isEnable);
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.img_switch).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_layout).getVisibility());
        // Item 22 of the hour wheel is 22:00.
        hourWheel(activity, R.id.dateWheelBegin).setCurrentItem(22);
        // The end wheel only becomes visible after item_end_time is clicked, so it must be opened
        // before it is turned.
        activity.findViewById(R.id.item_end_time).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dateWheelEnd).getVisibility());
        hourWheel(activity, R.id.dateWheelEnd).setCurrentItem(7);
        assertEquals("22:00", ((TextView) activity.findViewById(R.id.tv_begin_time)).getText().toString());
        assertEquals("07:00", ((TextView) activity.findViewById(R.id.tv_end_time)).getText().toString());
        activity.findViewById(R.id.layoutFunction).performClick();

        // Times are stored as minutes after midnight: 22:00 is 22 × 60 = 1320 and 07:00 is 7 × 60
        // = 420. A range that crosses midnight is accepted.
        assertSaved(activity, 1, 1320, 420);
    }

    @Test
    public void switchedOffSavesZeroTimes() {
        // A saved enabled range is shown at start: 1320 minutes reads as 22:00 and the settings
        // are visible.
        BabyPrefs.saveNotDisturb(RuntimeEnvironment.getApplication(), 1, 1320, 420);
        NotDisturbActivity activity = Robolectric.buildActivity(NotDisturbActivity.class).setup().get();
        assertEquals("22:00", ((TextView) activity.findViewById(R.id.tv_begin_time)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_layout).getVisibility());

        activity.findViewById(R.id.img_switch).performClick();
        activity.findViewById(R.id.layoutFunction).performClick();

        // Switching off stores 0 for both times instead of keeping 1320 and 420.
        assertSaved(activity, 0, 0, 0);
    }
}

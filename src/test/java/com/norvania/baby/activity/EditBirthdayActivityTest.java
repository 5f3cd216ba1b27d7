/*
 * Walks through the last setup step. EditBirthdayActivity_ receives a name and a gender as extras,
 * and the date wheel picks a birthday. Next must store all three, clear the first-open flag, start
 * MainActivity and finish.
 */
package com.norvania.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvania.baby.AppState;
import com.norvania.baby.R;
import com.norvania.baby.bean.BabyInfo;
import com.norvania.baby.util.BabyPrefs;
import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class EditBirthdayActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    @Test
    public void nextSavesNameGenderWheelBirthdayAndOpensMain() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), EditBirthdayActivity_.class);
        // Gender travels as an int extra and is expected back unchanged in the saved info.
        in.putExtra("baby_gender", 1);
        in.putExtra("baby_name", "小明");
        EditBirthdayActivity_ activity = Robolectric.buildActivity(EditBirthdayActivity_.class, in).setup().get();
        DateWheel wheel = (DateWheel) activity.findViewById(R.id.dateWheel);

        // The wheel ends at today.
        long now = System.currentTimeMillis();
        // Asks for a time three days past now; the assertion shows the wheel stays at or before
        // the present.
        wheel.setCurrentTime(now + 3 * 24 * 3600 * 1000L);
        assertTrue(wheel.getCurrentCalendar().getTimeInMillis() <= now);

        // One year back on the year wheel.
        WheelView year = (WheelView) wheel.getChildAt(0);
        // Taking one item off the year wheel gives one year earlier, as the year assertion below
        // checks.
        year.setCurrentItem(year.getCurrentItem() - 1);
        // Read before the click, so the saved value can be matched exactly against what the wheel
        // showed.
        long birthday = wheel.getCurrentCalendar().getTimeInMillis();
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1, wheel.getCurrentCalendar().get(Calendar.YEAR));

        activity.findViewById(R.id.btn_next).performClick();

        BabyInfo info = BabyPrefs.getBabyInfo(activity);
        assertEquals("小明", info.name);
        assertEquals(1, info.gender);
        assertEquals(birthday, info.birthday);
        // The save also clears the first-open flag.
        assertFalse(BabyPrefs.isFirstOpen(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

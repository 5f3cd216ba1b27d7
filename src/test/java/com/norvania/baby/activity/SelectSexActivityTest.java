/*
 * Checks the gender step of setup. Girl is selected when the screen opens, tapping boy moves the
 * selection, and Next opens EditNameActivity with baby_gender 1 for boy and finishes this screen.
 */
package com.norvania.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvania.baby.AppState;
import com.norvania.baby.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectSexActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    @Test
    public void boyChosenThenNextOpensNameStepWithGenderOne() {
        SelectSexActivity activity = Robolectric.buildActivity(SelectSexActivity.class).setup().get();
        // Girl starts selected, so the boy tap below must also clear it.
        assertTrue(activity.findViewById(R.id.img_girl).isSelected());

        activity.findViewById(R.id.img_boy).performClick();
        assertTrue(activity.findViewById(R.id.img_boy).isSelected());
        assertFalse(activity.findViewById(R.id.img_girl).isSelected());

        activity.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditNameActivity.class.getName(), next.getComponent().getClassName());
        // With -1 as the default, a missing extra fails the check instead of passing as 0.
        assertEquals(1, next.getIntExtra("baby_gender", -1));
        assertTrue(activity.isFinishing());
    }
}

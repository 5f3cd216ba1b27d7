/*
 * Checks the name step, with a gender extra passed in. A blank name is refused with a toast and no
 * next screen. A padded name is trimmed and sent on with the gender to the birthday screen, and
 * this screen closes.
 */
package com.norvania.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.norvania.baby.AppState;
import com.norvania.baby.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditNameActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    @Test
    public void blankNameRefusedThenTypedNameGoesOnWithGender() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), EditNameActivity.class);
        in.putExtra("baby_gender", 1);
        EditNameActivity activity = Robolectric.buildActivity(EditNameActivity.class, in).setup().get();
        EditText name = (EditText) activity.findViewById(R.id.ed_name);

        // A name of spaces only counts as blank.
        name.setText("   ");
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入宝宝的名字", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the shadow has no intent to return.
        assertNull(shadowOf(activity).getNextStartedActivity());

        name.setText(" 小明 ");
        activity.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditBirthdayActivity_.class.getName(), next.getComponent().getClassName());
        // The surrounding spaces were dropped before the name was put in the extra.
        assertEquals("小明", next.getStringExtra("baby_name"));
        // The default of -1 makes a missing extra fail here, where a default of 0 could hide it.
        assertEquals(1, next.getIntExtra("baby_gender", -1));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Tests the baby info screen against stored prefs. A girl with a birthday is saved first, and the
 * test checks that the screen shows her name, a selected gender icon and the formatted birthday. A
 * blank name is then refused with a toast, and nothing is saved. After that a new name, a toggled
 * gender and a month moved on the wheel are saved, and the screen finishes.
 */
package com.norvania.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BabyInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    @Test
    public void blankNameRefusedThenGenderAndWheelBirthdaySaved() {
        Calendar birthday = Calendar.getInstance();
        // The birthday is the last day of January in a leap year, so moving the month on must
        // shrink the day to 29.
        birthday.set(2024, Calendar.JANUARY, 31, 9, 30);
        BabyPrefs.saveBabyInfo(RuntimeEnvironment.getApplication(), "小红", BabyInfo.GENDER_GIRL, birthday.getTimeInMillis());
        BabyInfoActivity activity = Robolectric.buildActivity(BabyInfoActivity.class).setup().get();
        EditText name = (EditText) activity.findViewById(R.id.et_name);
        TextView birthdayText = (TextView) activity.findViewById(R.id.tv_birthday);
        assertEquals("小红", name.getText().toString());
        // Selected matches the girl stored above; one click later turns it to boy.
        assertTrue(activity.findViewById(R.id.img_gender).isSelected());
        assertEquals("2024年1月31日", birthdayText.getText().toString());

        name.setText("  ");
        activity.findViewById(R.id.layoutFunction).performClick();
        assertEquals("请输入宝宝姓名", ShadowToast.getTextOfLatestToast());
        // The stored name is still the old one, so the refused save wrote nothing.
        assertEquals("小红", BabyPrefs.getBabyInfo(activity).name);
        assertFalse(activity.isFinishing());

        name.setText("小明");
        activity.findViewById(R.id.img_gender).performClick();
        // Month wheel one item on: February, whose last day takes the place of the 31st.
        WheelView month = (WheelView) ((DateWheel) activity.findViewById(R.id.dateWheel)).getChildAt(1);
        month.setCurrentItem(month.getCurrentItem() + 1);
        assertEquals("2024年2月29日", birthdayText.getText().toString());
        activity.findViewById(R.id.layoutFunction).performClick();

        BabyInfo info = BabyPrefs.getBabyInfo(activity);
        assertEquals("小明", info.name);
        // The single click on the selected gender icon switched girl to boy.
        assertEquals(BabyInfo.GENDER_BOY, info.gender);
        Calendar saved = Calendar.getInstance();
        saved.setTimeInMillis(info.birthday);
        assertEquals(Calendar.FEBRUARY, saved.get(Calendar.MONTH));
        assertEquals(29, saved.get(Calendar.DAY_OF_MONTH));
        // A save that succeeds closes the screen.
        assertTrue(activity.isFinishing());
    }
}

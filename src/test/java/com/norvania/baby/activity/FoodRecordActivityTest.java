/*
 * Tests the food record screen against the database. Saving with no category chosen is refused.
 * Tapping categories leaves only the last one marked, and a save writes one row with that
 * category's type number, the trimmed remark and a time. When opened with a record id, the screen
 * shows that row's category and remark, and a save updates the same row while keeping its time.
 */
package com.norvania.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.norvania.baby.AppState;
import com.norvania.baby.R;
import com.norvania.baby.provider.DbManager;
import com.norvania.baby.provider.model.FoodRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoodRecordActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    @Test
    public void noCategoryRefusedThenFruitSavedWithTrimmedRemark() {
        FoodRecordActivity activity = Robolectric.buildActivity(FoodRecordActivity.class).setup().get();
        // Calling save directly with no category chosen must only show the toast and keep the
        // screen open.
        activity.save(null);
        assertEquals(context.getString(R.string.tip_no_selected_food), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Grain is tapped and then fruits; only one category stays marked, so the second tap
        // clears the first mark.
        activity.findViewById(R.id.item_grain).performClick();
        activity.findViewById(R.id.item_fruits).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ic_grain_selected).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ic_fruits_selected).getVisibility());
        ((EditText) activity.findViewById(R.id.et_remark)).setText("  苹果泥 ");
        activity.save(null);

        List<FoodRecord> rows = DbManager.getInstance(context).findAll(FoodRecord.class);
        assertEquals(1, rows.size());
        // Fruits is stored as type 2.
        assertEquals(2, rows.get(0).type);
        assertEquals("苹果泥", rows.get(0).comment);
        // Only a set time is checked, since its exact value depends on the clock.
        assertTrue(rows.get(0).time > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openedWithIdShowsItsCategoryAndSavesOverIt() {
        FoodRecord stored = new FoodRecord();
        // Type 5 is the category shown with the milk mark, as the check after opening confirms.
        stored.type = 5;
        stored.comment = "温奶";
        stored.time = 1000L;
        DbManager.getInstance(context).save(stored);
        // The id is read back from the stored row, which after the reset is the only one.
        int id = DbManager.getInstance(context).findAll(FoodRecord.class).get(0).id;

        Intent intent = new Intent(context, FoodRecordActivity.class).putExtra("extra_food_record_id", id);
        FoodRecordActivity activity = Robolectric.buildActivity(FoodRecordActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ic_milk_selected).getVisibility());
        assertEquals("温奶", ((EditText) activity.findViewById(R.id.et_remark)).getText().toString());

        activity.findViewById(R.id.item_juice).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ic_milk_selected).getVisibility());
        activity.save(null);
        List<FoodRecord> rows = DbManager.getInstance(context).findAll(FoodRecord.class);
        // There is still one row, so the save updated the opened record rather than adding a new
        // one.
        assertEquals(1, rows.size());
        // Juice is stored as type 3, and the old time of 1000 survives the edit.
        assertEquals(3, rows.get(0).type);
        assertEquals(1000L, rows.get(0).time);
    }
}

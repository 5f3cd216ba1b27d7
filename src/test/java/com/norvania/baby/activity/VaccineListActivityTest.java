/*
 * Drives the vaccine list screen under Robolectric for a baby about 100 days old. It checks how
 * the list is grouped, where it opens scrolled, what the reminder banner shows, and that tapping a
 * vaccine opens its record. The birthday and the vaccine table are set up before the activity is
 * built, so everything is in place when the screen is first created.
 */
package com.norvania.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.norvania.baby.AppState;
import com.norvania.baby.R;
import com.norvania.baby.provider.DbManager;
import com.norvania.baby.provider.model.Vaccine;
import com.norvania.baby.util.BabyPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VaccineListActivityTest {

    /**
     * One day in milliseconds, kept long (24L) so that products such as 100 * DAY stay in long
     * arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() throws Exception {
        // Runs before the test, so it starts from the state AppState.reset sets rather than what
        // an earlier test left.
        AppState.reset();
    }

    @Test
    public void groupsOpenAtCurrentAgeBannerCountsDaysAndTapOpensVaccine() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // 100 days old: three months, the 0 to 2 month vaccines are past, the 4 month ones ahead.
        BabyPrefs.saveBabyInfo(context, "小明", 1, now - 100 * DAY);
        DbManager db = DbManager.getInstance(context);
        db.loadVaccinesIfEmpty(context);
        // A 3 month vaccine whose time was set in the vaccine record, 2.5 days ahead.
        Vaccine set = db.findById(6, Vaccine.class);
        // 5 * DAY / 2 is 2.5 days ahead; the banner is expected to read 3 days, so this part day
        // is counted up to a whole one.
        set.vaccinateTime = now + 5 * DAY / 2;
        // Written back before the activity is built so the list and banner see the new time when
        // the screen sets up.
        db.update(set);

        // A phone's list is in touch mode, where a selection set before the first layout holds.
        new Instrumentation().setInTouchMode(true);
        VaccineListActivity activity = Robolectric.buildActivity(VaccineListActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.list);

        int groups = list.getExpandableListAdapter().getGroupCount();
        // Fourteen age groups, the same titles RecordHelperTest lists from getVaccineLists.
        assertEquals(14, groups);
        for (int g = 0; g < groups; g++) {
            assertTrue(list.isGroupExpanded(g));
        }
        // Index 3 is the group matching the baby's present age of three months.
        assertEquals("3月龄", list.getExpandableListAdapter().getGroup(3));
        int groupFlat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(3));
        // The screen must open scrolled so that the current age group is the top row.
        assertEquals(groupFlat, list.getFirstVisiblePosition());
        assertEquals("距离下次打疫苗还有3天",
                ((TextView) activity.findViewById(R.id.tv_remind)).getText().toString());
        // The banner icon shows because a future vaccination time exists.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_remind).getVisibility());

        // The group is sorted by time, so the vaccine moved ahead comes second.
        int childFlat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 1));
        // A flat position passed to performItemClick is routed to the child at that position, so
        // the view argument can be null here.
        list.performItemClick(null, childFlat, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VaccineRecordActivity.class.getName(), next.getComponent().getClassName());
        // The record screen gets the whole vaccine as a Serializable extra under vaccine_bean.
        Vaccine bean = (Vaccine) next.getSerializableExtra("vaccine_bean");
        assertEquals(6, bean.id);
        assertEquals("脊灰灭活疫苗", bean.name);
    }
}

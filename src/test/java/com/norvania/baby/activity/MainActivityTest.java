/*
 * Drives MainActivity through Robolectric to check its baby header, the four tab pages, the
 * feeding-reminder banner, launch intents that open other screens, double-back exit and the
 * contents of the Today, Record and Setting pages. Each test seeds data through BabyPrefs or
 * RecordHelper and only then launches. launch idles the main looper so that work posted during
 * creation has run. showTab clicks a tab and forces a full layout so that list rows exist as child
 * views. texts flattens the visible TextView text into one string for substring checks.
 */
package com.norvania.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.baby.AppState;
import com.norvania.baby.R;
import com.norvania.baby.bean.Record;
import com.norvania.baby.manager.RecordHelper;
import com.norvania.baby.provider.DbManager;
import com.norvania.baby.provider.model.FoodRecord;
import com.norvania.baby.provider.model.SleepRecord;
import com.norvania.baby.provider.model.SuckleRecord;
import com.norvania.baby.provider.model.Vaccine;
import com.norvania.baby.util.BabyPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Taken from the application after the reset in setUp, and used for prefs, record helpers and
     * intents.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
    }

    private MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Drains messages posted during creation without advancing the clock, so assertions see
        // the views after that work.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private MainActivity launch() {
        return launch(new Intent(context, MainActivity.class));
    }

    /** Taps a tab and lays the screen out, so that list rows exist. */
    private View showTab(MainActivity activity, int tabId) {
        activity.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // A ListView only creates row views during layout, so without this measure and layout pass
        // getChildAt would find no rows. 480x1600 px leaves room for the few rows each test adds.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        // Returns the tab_group container, so callers search the page held in it rather than the
        // whole window.
        return activity.findViewById(R.id.tab_group);
    }

    /**
     * Walks the tree depth first and appends the text of each visible TextView followed by '|', so
     * a check such as "|label|" matches a whole label. Hidden TextViews add nothing, but the
     * children of a hidden ViewGroup are still walked.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "|" : "";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Today's date at hour:minute with seconds set to 30 and milliseconds left at their current
     * value. For example, today(0, 2) gives 00:02:30, so records set a minute apart keep a fixed
     * order.
     */
    private static long today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 30);
        return c.getTimeInMillis();
    }

    /**
     * Class name of the next activity this one started; this throws NullPointerException if none
     * was started.
     */
    private String nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The birthday is exactly two years before now, so the age label must start with two years on
     * whatever day the test runs. Gender 1 is the value the sex step sends for boy.
     */
    private void saveBabyTwoYearsOld() {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -2);
        BabyPrefs.saveBabyInfo(context, "小米", 1, birthday.getTimeInMillis());
    }

    @Test
    public void headerShowsBabyAndTabsSwitchPages() {
        saveBabyTwoYearsOld();
        MainActivity activity = launch();
        assertEquals("小米", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_age)).getText().toString().startsWith("2岁"));
        View page = showTab(activity, R.id.tab_today);
        // With no records saved, Today shows its empty view.
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view).getVisibility());

        assertNotNull(showTab(activity, R.id.tab_remind).findViewById(R.id.item_remind_suckle));
        page = showTab(activity, R.id.tab_record);
        // The Record page holds the expandable list with id list, not Today's listView.
        assertNull(page.findViewById(R.id.listView));
        assertNotNull(page.findViewById(R.id.list));
        assertEquals(View.VISIBLE, activity.babyInfoView.getVisibility());
        // A record saved while another page is shown appears when Today is shown again.
        SleepRecord sleep = new SleepRecord();
        sleep.time = today(0, 0);
        RecordHelper.saveSleepRecord(context, sleep);

        assertNotNull(showTab(activity, R.id.tab_setting).findViewById(R.id.item_about));
        // The header is hidden only while the Setting page is shown, because that page shows its
        // own name and age.
        assertEquals(View.GONE, activity.babyInfoView.getVisibility());

        page = showTab(activity, R.id.tab_today);
        assertEquals(View.VISIBLE, activity.babyInfoView.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.empty_view).getVisibility());
        // One saved sleep record gives a count of 2, because Today's list holds one entry before
        // the records. Records are read from position 1 on.
        assertEquals(2, ((ListView) page.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void bannerCountsDownToTheFeedingReminderOrShowsNone() {
        MainActivity activity = launch();
        // With no reminder saved, the banner shows the no_remind string and the reminder icon is
        // gone.
        assertEquals(context.getString(R.string.no_remind), activity.remindText.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.icon_remind).getVisibility());

        // The reminder is due in 90 minutes 30 seconds. The extra 30 s keeps the banner at 1 hour
        // 30 minutes when only whole minutes are counted, even if some milliseconds pass before
        // launch.
        BabyPrefs.saveSuckleRemind(context, System.currentTimeMillis() + (90 * 60 + 30) * 1000L, 180, "");
        // A fresh activity is launched so that the saved reminder exists when the banner is first
        // filled.
        activity = launch();
        assertEquals("距离下次喂奶还有1小时30分钟", activity.remindText.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_remind).getVisibility());
        // 61 s of looper time moves the remaining time from about 90.5 to about 89.5 minutes,
        // which shows as 1 hour 29 minutes. In this mode Robolectric advances currentTimeMillis
        // along with the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("距离下次喂奶还有1小时29分钟", activity.remindText.getText().toString());
    }

    @Test
    public void intentTypeOpensFeedingRecordOrThatVaccine() {
        Intent intent = new Intent(context, MainActivity.class).putExtra("INTENT_TYPE", 0);
        // INTENT_TYPE 0 opens the feeding record screen directly.
        assertEquals(SuckleRecordActivity_.class.getName(), nextStarted(launch(intent)));

        Vaccine vaccine = new Vaccine();
        // The vaccine is saved under id 7 first, so that INTENT_TYPE 1 with EXTRA_VACCINE_ID_KEY 7
        // can be looked up. The started screen gets the whole Vaccine as the Serializable
        // vaccine_bean extra.
        vaccine.id = 7;
        vaccine.name = "乙肝疫苗";
        DbManager.getInstance(context).save(vaccine);
        intent = new Intent(context, MainActivity.class).putExtra("INTENT_TYPE", 1)
                .putExtra("EXTRA_VACCINE_ID_KEY", 7);
        Intent started = shadowOf(launch(intent)).getNextStartedActivity();
        assertEquals(VaccineRecordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, ((Vaccine) started.getSerializableExtra("vaccine_bean")).id);
    }

    @Test
    public void backTwiceWithinThreeSecondsFinishes() {
        MainActivity activity = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only arms the exit.
        activity.dispatchKeyEvent(back);
        assertFalse(activity.isFinishing());
        // After 3000 ms the armed press has lapsed, so the next press arms again instead of
        // finishing. Only a press right after that one finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        activity.dispatchKeyEvent(back);
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void todayListsRecordsNewestFirstOpensThemAndWakesUp() {
        SuckleRecord suckle = new SuckleRecord();
        // The times are 00:01 for food, 00:02 for bottle and 00:03 for sleep, and they are saved
        // in a different order from their times, so newest-first order must come from the times
        // themselves.
        suckle.time = today(0, 2);
        suckle.amount = 90;
        suckle.type = Record.TYPE_BOTTLE;
        RecordHelper.saveSuckleRecord(context, suckle);
        SleepRecord sleep = new SleepRecord();
        sleep.time = today(0, 3);
        RecordHelper.saveSleepRecord(context, sleep);
        FoodRecord food = new FoodRecord();
        food.time = today(0, 1);
        RecordHelper.saveFoodRecord(context, food);
        MainActivity activity = launch();

        ListView list = (ListView) showTab(activity, R.id.tab_today).findViewById(R.id.listView);
        // Position 0 is not a record. Newest first, positions 1 to 3 hold sleep (00:03), bottle
        // (00:02) and food (00:01).
        assertEquals(Record.TYPE_SLEEP, ((Record) list.getItemAtPosition(1)).type);
        assertEquals(Record.TYPE_BOTTLE, ((Record) list.getItemAtPosition(2)).type);
        assertEquals(Record.TYPE_FOOD, ((Record) list.getItemAtPosition(3)).type);

        // Child index 2 is the bottle row only because every row fits on screen, which makes child
        // index equal adapter position.
        list.getChildAt(2).findViewById(R.id.item_content).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuckleRecordActivity_.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the tapped record's id in extra_suckle_record_id.
        assertEquals(((Record) list.getItemAtPosition(2)).id, edit.getIntExtra("extra_suckle_record_id", -1));

        View wake = list.getChildAt(1).findViewById(R.id.btn_weekup);
        // The wake-up button shows on the sleep row because that record has no wake-up time yet.
        assertEquals(View.VISIBLE, wake.getVisibility());
        wake.performClick();
        int id = ((Record) list.getItemAtPosition(1)).id;
        // Tapping it stores the current time as wakeUpTime, so the gap to now is under a minute.
        assertTrue(System.currentTimeMillis() - RecordHelper.getSleepRecord(context, id).wakeUpTime < 60 * 1000L);
        // Today is shown again so that its rows are built from the updated record; the child is
        // then looked up anew.
        showTab(activity, R.id.tab_today);
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.btn_weekup).getVisibility());
    }

    @Test
    public void recordTabShowsMonthsWithDaySummariesOneOpenAtATime() {
        // Two breast feeds and one 90 ml bottle, all today at 01:00. The day summary counts the
        // breast feeds and adds up the bottle amounts.
        for (int type : new int[] {Record.TYPE_SUCKLE, Record.TYPE_SUCKLE, Record.TYPE_BOTTLE}) {
            SuckleRecord suckle = new SuckleRecord();
            suckle.time = today(1, 0);
            suckle.type = type;
            suckle.amount = 90;
            RecordHelper.saveSuckleRecord(context, suckle);
        }
        SleepRecord sleep = new SleepRecord();
        sleep.time = today(1, 0);
        // 01:00:30 to 02:30:30 gives a sleep duration of 1 hour 30 minutes.
        sleep.wakeUpTime = today(2, 30);
        RecordHelper.saveSleepRecord(context, sleep);
        FoodRecord food = new FoodRecord();
        food.time = today(1, 0);
        RecordHelper.saveFoodRecord(context, food);
        food = new FoodRecord();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // A food record dated a month back falls into a second month group, whose day rows must
        // not be laid out while this month's are.
        food.time = lastMonth.getTimeInMillis();
        food.type = 2;
        RecordHelper.saveFoodRecord(context, food);
        MainActivity activity = launch();

        ExpandableListView list = (ExpandableListView) showTab(activity, R.id.tab_record).findViewById(R.id.list);
        String shown = texts(list);
        Calendar now = Calendar.getInstance();
        // The month header is year, 年, month, 月, then the '|' added by texts, so it matches a
        // whole label. Calendar.MONTH counts from zero, hence the +1.
        assertTrue(shown, shown.contains(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月|"));
        // The day number is followed by a line break inside its day label.
        assertTrue(shown, shown.contains(now.get(Calendar.DATE) + "\n"));
        assertTrue(shown, shown.contains("母乳 2次  奶瓶 90ml"));
        assertTrue(shown, shown.contains("睡眠1次 时长1小时30分钟|"));
        assertTrue(shown, shown.contains("|谷物|"));
        assertFalse(shown, shown.contains("水果"));

        // Group 0 is the current month, and its rows were found above. Expanding group 1 must
        // collapse group 0, so only one group is open at a time.
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
    }

    @Test
    public void settingTabShowsBabyAndOpensItsScreens() {
        saveBabyTwoYearsOld();
        MainActivity activity = launch();
        View page = showTab(activity, R.id.tab_setting);
        assertEquals("小米", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tv_age)).getText().toString().startsWith("2岁"));

        // The two arrays pair by index. Each getNextStartedActivity call consumes the intent it
        // returns, so every check sees only the screen the latest click opened.
        int[] items = {R.id.item_baby_info, R.id.item_notDisturb, R.id.item_feedback, R.id.item_about};
        Class<?>[] screens = {BabyInfoActivity.class, NotDisturbActivity.class, FeedbackActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            page.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(activity));
        }
    }
}

/*
 * Main screen: initViews binds the baby header and reminder line and builds four fragment tabs,
 * starting on today. Each onResume refreshes the header and the next reminder and registers a
 * receiver for the remind-update action, which onPause unregisters. Intents from onCreate and
 * onNewIntent may open a suckle or vaccine record directly. Back needs two presses within about
 * three seconds to exit.
 */
package com.norvania.baby.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norvania.baby.R;
import com.norvania.baby.bean.BabyInfo;
import com.norvania.baby.bean.Remind;
import com.norvania.baby.manager.RecordHelper;
import com.norvania.baby.manager.RemindScheduler;
import com.norvania.baby.fragment.RecordFragment;
import com.norvania.baby.fragment.RemindFragment;
import com.norvania.baby.fragment.SettingFragment;
import com.norvania.baby.fragment.TodayFragment;
import com.norvania.baby.provider.model.Vaccine;
import com.norvania.baby.util.BabyPrefs;
import com.norvania.baby.util.StatAgent;
import com.norvania.baby.util.TimeUtils;
import com.norvania.baby.view.tab.FragmentHostTabGroup;

/**
 * 主页面
 */
public class MainActivity extends FragmentActivity {

    /**
     * Set by the first back press, which also posts a ResetFlagRunnable to run 3000 ms later.
     */
    boolean exitPressed = false;

    FragmentHostTabGroup tabGroup;

    private TextView nameText;
    private TextView ageText;
    private ImageView headImage;

    View babyInfoView;

    TextView remindText;
    private ImageView remindIcon;

    /**
     * Holds the running suckle countdown so refreshRemind can cancel it before starting another.
     */
    private CountDownTimer remindTimer;

    private void initViews() {
        babyInfoView = findViewById(R.id.baby_info);

        headImage = (ImageView) findViewById(R.id.img_head);
        nameText = (TextView) findViewById(R.id.tv_name);
        ageText = (TextView) findViewById(R.id.tv_age);

        remindText = (TextView) findViewById(R.id.tv_remind);
        remindIcon = (ImageView) findViewById(R.id.icon_remind);

        tabGroup = (FragmentHostTabGroup) findViewById(R.id.tab_group);
        // init runs before any tab is added.
        tabGroup.init();
        tabGroup.addTab(TodayFragment.class, null);
        tabGroup.addTab(RemindFragment.class, null);
        tabGroup.addTab(RecordFragment.class, null);
        tabGroup.addTab(SettingFragment.class, null);

        RadioGroup tabs = (RadioGroup) findViewById(R.id.tabs);
        tabs.setOnCheckedChangeListener(createTabListener());
        // Checking the today tab after the listener is set lets that listener handle the first
        // selection.
        tabs.check(R.id.tab_today);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        initViews();

        // Handles the launching intent; later intents delivered to this instance come through
        // onNewIntent.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // -1 opens nothing. TYPE_SUCKLE opens the suckle record. TYPE_VACCINE opens a vaccine
        // record only when the id is present and the vaccine exists.
        int type = intent.getIntExtra("INTENT_TYPE", -1);

        switch (type) {
            case Remind.TYPE_SUCKLE:
                startActivity(new Intent(this, SuckleRecordActivity_.class));
                break;
            case Remind.TYPE_VACCINE:
                int id = intent.getIntExtra("EXTRA_VACCINE_ID_KEY", -1);
                // -1 is the default when the extra is missing, and no lookup is done then.
                if (id != -1) {
                    Vaccine vaccine = RecordHelper.getVaccine(this, id);
                    if (vaccine != null) {
                        Intent recordIntent = new Intent(this, VaccineRecordActivity.class);
                        recordIntent.putExtra("vaccine_bean", vaccine);
                        startActivity(recordIntent);
                    }
                }
                break;
        }
    }

    private void refreshBabyInfo() {
        BabyInfo babyInfo = BabyPrefs.getBabyInfo(this);
        if (babyInfo != null) {
            headImage.setImageResource(babyInfo.getIcon());
            nameText.setText(babyInfo.name);
            // Age is recomputed from the current time and the stored birthday on every header
            // refresh.
            ageText.setText(TimeUtils.formatAge(System.currentTimeMillis(), babyInfo.birthday, true));
        }
    }

    private void cancelRemindTimer() {
        if (remindTimer != null) {
            remindTimer.cancel();
        }
    }

    private RadioGroup.OnCheckedChangeListener createTabListener() {
        return new TabCheckedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        StatAgent.onResume(this);

        refreshBabyInfo();
        refreshRemind();
        // Registered in onResume and unregistered in onPause, so the calls stay paired;
        // unregistering a receiver that is not registered throws.
        registerRemindReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatAgent.onPause(this);
        unregisterReceiver(updateReceiver);
    }

    private void registerRemindReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norvania.baby.update.remind");
        registerReceiver(updateReceiver, filter);
    }

    /**
     * Created once with this activity; the same instance is registered and unregistered on each
     * resume and pause.
     */
    private BroadcastReceiver updateReceiver = new MainActivityReceiver(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }
        // Returns true for every key, so all key-down events are consumed here, not only back.
        return true;
    }

    private void handleBackPress() {
        if (exitPressed) {
            finish();
        } else {
            Toast.makeText(this, "再按一次返回键退出应用", Toast.LENGTH_SHORT).show();
            exitPressed = true;
            new Handler().postDelayed(new ResetFlagRunnable(this), 3000L);
        }
    }

    public void refreshRemind() {
        // Any previous countdown is stopped before a new reminder is read, so at most one timer
        // runs.
        cancelRemindTimer();
        Remind remind = RemindScheduler.getNextRemind(this);
        if (remind != null) {
            remindText.setTextColor(getResources().getColor(R.color.gray));
            remindIcon.setVisibility(View.VISIBLE);
            // Milliseconds until the reminder, negative once the reminder time has passed.
            long offset = remind.remindTime - System.currentTimeMillis();
            if (remind.type == Remind.TYPE_SUCKLE) {
                remindText.setText(getString(R.string.tip_suckle_remind_format, TimeUtils.formatDurationShort(offset)));
                // Ticks every 60 s across the whole remaining time.
                remindTimer = new TipCountDownTimer(this, offset, 60 * 1000L).start();
            } else if (remind.type == Remind.TYPE_VACCINE) {
                // The long division runs before the float conversion, so only whole days count: 36
                // hours gives 1.0, and 20 hours gives 0.0, which falls through to the today
                // message.
                float day = offset / (1000 * 60 * 60 * 24L);
                String msg;
                if (day > 0) {
                    msg = getString(R.string.tip_vaccine_remind_format, day);
                } else {
                    msg = getString(R.string.tip_today_vaccine_format, remind.comment);
                }
                remindText.setText(msg);
            }
        } else {
            // With no reminder, the line shows the no-reminder text in pink and hides the icon.
            remindText.setTextColor(getResources().getColor(R.color.pink_light));
            remindText.setText(R.string.no_remind);
            remindIcon.setVisibility(View.GONE);
        }
    }
}

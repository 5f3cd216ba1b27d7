/*
 * Edits do-not-disturb settings stored as minutes since midnight. loadNotDisturb turns the saved
 * start and end minutes into today's clock times for the two wheels and into text for the labels,
 * and the switch shows or hides the settings. Tapping a time item shows only that item's wheel.
 * save turns the wheels back into minutes, rejects equal times, and stores them with the on/off
 * state through BabyPrefs.
 */
package com.norvania.baby.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvania.baby.R;
import com.norvania.baby.bean.NotDisturbInfo;
import com.norvania.baby.util.BabyPrefs;
import com.norvania.baby.util.StatAgent;
import com.norvania.baby.view.wheel.DateWheel;

import java.util.Calendar;

/**
 * 勿扰模式
 */
public class NotDisturbActivity extends SwipeBackActivity implements View.OnClickListener {

    TextView beginTimeText;

    TextView endTimeText;

    private ImageView switchImage;

    private View settingLayout;

    private DateWheel beginWheel, endWheel;

    /**
     * Builds today's date at the given clock time, so 1350 minutes becomes 22:30. Seconds and
     * milliseconds keep the current moment's values, since this set call does not change them.
     */
    private long toTimeMillis(long minutes) {
        int hour = (int) (minutes / 60);
        int minute = (int) (minutes % 60);
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hour, minute);
        return calendar.getTimeInMillis();
    }

    /**
     * Reads only the hour and minute from the wheel, so 7:15 gives 7 * 60 + 15 = 435.
     */
    private long wheelToMinutes(DateWheel wheel) {
        Calendar calendar = wheel.getCurrentCalendar();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        return hour * 60 + minutes;
    }

    private String formatMinutes(long minutes) {
        // Splits minutes into hours and minutes for the format string, so 435 gives 7 and 15.
        return getString(R.string.time_format, minutes / 60, minutes % 60);
    }

    private void loadNotDisturb() {
        NotDisturbInfo info = BabyPrefs.getNotDisturb(this);

        // Also shows or hides the settings layout to match the stored state.
        setSwitchChecked(info.isEnable());

        beginWheel.setCurrentTime(toTimeMillis(info.startTime));

        endWheel.setCurrentTime(toTimeMillis(info.endTime));

        beginTimeText.setText(formatMinutes(info.startTime));
        endTimeText.setText(formatMinutes(info.endTime));
    }

    protected void initViews() {
        beginWheel = (DateWheel) findViewById(R.id.dateWheelBegin);
        endWheel = (DateWheel) findViewById(R.id.dateWheelEnd);

        beginTimeText = (TextView) findViewById(R.id.tv_begin_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);

        settingLayout = findViewById(R.id.setting_layout);

        switchImage = (ImageView) findViewById(R.id.img_switch);
        switchImage.setOnClickListener(this);
        findViewById(R.id.item_begin_time).setOnClickListener(this);
        findViewById(R.id.item_end_time).setOnClickListener(this);

        beginWheel.setOnDateWheelChanged(new BeginTimeChangeListener(this));
        endWheel.setOnDateWheelChanged(new EndTimeChangeListener(this));

        loadNotDisturb();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_not_disturb);

        initViews();
    }

    /**
     * Keeps the switch's selected state and the settings layout's visibility in step; save reads
     * the switch state.
     */
    public void setSwitchChecked(boolean checked) {
        switchImage.setSelected(checked);
        settingLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public void save(View view) {
        long beginTime = wheelToMinutes(beginWheel);
        long endTime = wheelToMinutes(endWheel);
        // Equal begin and end times, such as 22:00 and 22:00, are refused with a toast even when
        // the switch is off.
        if (beginTime == endTime) {
            Toast.makeText(this, R.string.tip_not_disturb_error, Toast.LENGTH_SHORT).show();
        } else {
            boolean isOn = switchImage.isSelected();
            // When the switch is off, both times are stored as 0, so the wheel values are not
            // kept.
            BabyPrefs.saveNotDisturb(this, isOn ? NotDisturbInfo.ON : NotDisturbInfo.OFF, isOn ? beginTime : 0, isOn ? endTime : 0);
            StatAgent.onEventWithLabel(this, getString(R.string.not_disturb_mode), (isOn ? "ON" : "OFF"));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_switch:
                setSwitchChecked(!switchImage.isSelected());
                break;
            case R.id.item_begin_time:
                // Only one wheel is visible at a time.
                beginWheel.setVisibility(View.VISIBLE);
                endWheel.setVisibility(View.GONE);
                break;
            case R.id.item_end_time:
                beginWheel.setVisibility(View.GONE);
                endWheel.setVisibility(View.VISIBLE);
                break;
        }
    }

}

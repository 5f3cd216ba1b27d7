/*
 * Lets the user pick when a sleep began and ended on two date wheels, shows both times and the
 * duration between them, and saves the result as a sleep record. initSleepViews must run after the
 * views and recordId are set: it loads an existing record, attaches the wheel listeners and fills
 * the wheels, after which every wheel change flows through updateTime. beginCalendar and
 * endCalendar are shared with those listeners, and a non-null endCalendar is what marks that an
 * end time exists. toggleWheel switches which wheel is visible, and save reads the wheels back,
 * stores the record and finishes.
 */
package com.norvania.baby.activity;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvania.baby.R;
import com.norvania.baby.manager.RecordHelper;
import com.norvania.baby.provider.model.SleepRecord;
import com.norvania.baby.util.StatAgent;
import com.norvania.baby.view.wheel.DateWheel;

import java.util.Calendar;

public class SleepRecordBaseActivity extends SwipeBackActivity {

    /**
     * Tags passed to updateTime to pick which label and calendar to update; any other value
     * updates neither but still recomputes the duration.
     */
    int beginType = 1;
    int endType = 2;
    TextView beginTimeView;
    TextView endTimeView;
    TextView durationText;
    Calendar beginCalendar;
    Calendar endCalendar;
    DateWheel dwBegin;
    DateWheel dwEnd;
    EditText etInfo;
    int recordId;

    /**
     * Writes the calendar as a full date and time into the label picked by type and stores it,
     * then recomputes the duration from both wheels' current values rather than from the stored
     * calendars.
     */
    final void updateTime(int type, Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        String timeText = getString(R.string.full_time_format, year, month, day, hour, minute);

        if (type == beginType) {
            beginTimeView.setText(timeText);
            beginCalendar = calendar;
        } else if (type == endType) {
            endTimeView.setText(timeText);
            endCalendar = calendar;
        }

        long beginMillis = dwBegin.getCurrentCalendar().getTimeInMillis();
        long endMillis = 0L;
        // The end wheel is read only once endCalendar is set, so a sleep with no end shows no
        // duration.
        if (endCalendar != null) {
            endMillis = dwEnd.getCurrentCalendar().getTimeInMillis();
        }

        // The duration is shown only when end is after begin; otherwise the old text stays.
        // Example: begin 22:10 and end 06:40 the next day give 30,600,000 ms, which is 8 hours
        // with 1,800,000 ms left over, or 30 minutes.
        if (endMillis > 0 && endMillis > beginMillis) {
            long duration = endMillis - beginMillis;
            long hours = duration / DateUtils.HOUR_IN_MILLIS;
            long minutes = duration % DateUtils.HOUR_IN_MILLIS / DateUtils.MINUTE_IN_MILLIS;

            durationText.setText(getString(R.string.duration_time_format, hours, minutes));
        }
    }

    void showBeginWheel() {
        dwBegin.setVisibility(View.VISIBLE);
    }

    void initSleepViews() {
        etInfo.clearFocus();

        //修改
        if (recordId > 0) {
            SleepRecord sleepRecord = RecordHelper.getSleepRecord(this, recordId);
            Calendar tCalendar = Calendar.getInstance();
            tCalendar.setTimeInMillis(sleepRecord.time);
            beginCalendar = tCalendar;
            // An unfinished sleep (wakeUpTime 0) keeps no end, as a new record.
            if (sleepRecord.wakeUpTime > 0) {
                tCalendar = Calendar.getInstance();
                tCalendar.setTimeInMillis(sleepRecord.wakeUpTime);
                endCalendar = tCalendar;
            }
            etInfo.setText(sleepRecord.comment);
        }

        dwBegin.setOnDateWheelChanged(new BeginWheelListener(this));

        dwEnd.setOnDateWheelChanged(new EndWheelListener(this));

        // A new record starts at the current time, and now is also passed as the begin wheel's end
        // time; updateTime runs here so the begin label and beginCalendar are filled before any
        // wheel change.
        long time = Calendar.getInstance().getTimeInMillis();
        dwBegin.setCurrentTime(beginCalendar != null ? beginCalendar.getTimeInMillis() : time);
        dwBegin.setEndTime(time);
        updateTime(beginType, dwBegin.getCurrentCalendar());
        if (endCalendar != null) {
            dwEnd.setCurrentTime(endCalendar.getTimeInMillis());
            updateTime(endType, dwEnd.getCurrentCalendar());
        }

        showBeginWheel();
    }

    public void save(View view) {
        SleepRecord sleepRecord = new SleepRecord();
        // Only an edited record carries its id into saveSleepRecord.
        if (recordId > 0) {
            sleepRecord.id = recordId;
        }
        sleepRecord.time = dwBegin.getCurrentCalendar().getTimeInMillis();
        // wakeUpTime keeps its default when no end was ever chosen or loaded, which saves an
        // unfinished sleep.
        if (endCalendar != null) {
            sleepRecord.wakeUpTime = dwEnd.getCurrentCalendar().getTimeInMillis();
        }
        if (!TextUtils.isEmpty(etInfo.getText())) {
            sleepRecord.comment = etInfo.getText().toString();
        }
        RecordHelper.saveSleepRecord(this, sleepRecord);

        StatAgent.onEventWithLabel(this, getString(R.string.add_record), getString(R.string.sleep));

        finish();
    }

    public void toggleWheel(View view) {
        switch (view.getId()) {
            case R.id.layoutBegin:
                dwBegin.setVisibility(View.VISIBLE);
                dwEnd.setVisibility(View.GONE);
                break;
            // beginCalendar must already be set here, which initSleepViews does through
            // updateTime.
            case R.id.layoutEnd:
                dwBegin.setVisibility(View.GONE);
                dwEnd.setVisibility(View.VISIBLE);
                //结束时间至少比开始时间晚一分钟
                dwEnd.setBeginTime(beginCalendar.getTimeInMillis() + DateUtils.MINUTE_IN_MILLIS);

                // A previously chosen end is restored; otherwise the wheel's own current value is
                // used and becomes endCalendar through updateTime, so from here on the record has
                // an end.
                if (endCalendar != null) {
                    dwEnd.setCurrentTime(endCalendar.getTimeInMillis());
                }
                updateTime(endType, dwEnd.getCurrentCalendar());
                break;
        }
    }
}

/*
 * Edits the suckle reminder through a date wheel for the next feeding time and two numeric wheels
 * for the repeat interval in hours and minutes. initFromRemind loads the stored reminder, or falls
 * back to now and 120 minutes, and wires the wheels so that their changes rewrite the time and
 * interval texts. save turns the wheels into a start time plus an interval in minutes and hands
 * both to RemindScheduler. toggleWheel decides which wheel group is visible. All view fields must
 * be assigned before initFromRemind runs.
 */
package com.norvania.baby.activity;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvania.baby.R;
import com.norvania.baby.bean.Remind;
import com.norvania.baby.manager.RemindScheduler;
import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.DateWheelChangeListener;
import com.norvania.baby.view.wheel.OnWheelChangeListener;
import com.norvania.baby.view.wheel.WheelView;
import com.norvania.baby.view.wheel.adapter.NumericWheelAdapter;
import com.norvania.baby.view.wheel.adapter.WheelTextStyle;

import java.util.Calendar;

public class RemindActivity extends SwipeBackActivity {

    TextView intervalText;
    EditText remarkEdit;
    WheelView hourWheel;
    WheelView minuteWheel;
    DateWheel dateWheel;
    TextView remindTimeText;
    View intervalWheelView;

    /**
     * Returns the number shown at the selected position rather than the position itself; the cast
     * requires every wheel passed here to use a NumericWheelAdapter.
     */
    private int getWheelValue(WheelView wheel) {
        NumericWheelAdapter adapter = (NumericWheelAdapter) wheel.getViewAdapter();
        return adapter.getValue(wheel.getCurrentItem());
    }

    /**
     * Makes the wheel non-cyclic and gives the adapter's text style the normal-up font size and a
     * state-dependent color list from the selector resource.
     */
    private void configureWheel(WheelView wheel, WheelTextStyle style) {
        wheel.setCyclic(false);
        int textSize = getResources().getDimensionPixelSize(R.dimen.font_size_normal_up);
        style.setTextSize(textSize);
        ColorStateList colors = getResources().getColorStateList(R.color.wheel_text_selector);
        style.setTextColor(colors);
    }

    /**
     * Hour position 0 means 0 hours, so the minute wheel's minimum is raised to 1 and an interval
     * of 0 h 0 min cannot be picked; any other hour resets the minimum to 0.
     */
    final void onHourChanged() {
        int hour = hourWheel.getCurrentItem();
        NumericWheelAdapter numericWheelAdapter = (NumericWheelAdapter) minuteWheel
                .getViewAdapter();
        numericWheelAdapter.setMinValue(hour == 0 ? 1 : 0);
    }

    /**
     * Passes the hour value and then the minute value to the format string, e.g. 2 and 0 for the
     * default 120-minute interval.
     */
    final void updateIntervalText() {
        int hour = getWheelValue(this.hourWheel);
        int minute = getWheelValue(this.minuteWheel);
        this.intervalText.setText(getString(R.string.intervar_format, hour, minute));
    }

    void initFromRemind() {
        Remind remind = RemindScheduler.getStoredRemind(this);

        // The listener is set before setCurrentTime below, so any change notification from that
        // call already reaches the time text.
        dateWheel.setOnDateWheelChanged(new DateWheelChangeListener() {
            @Override
            public void onDateWheelChanged(DateWheel dateWheel, Calendar calendar) {
                // Zero-padded 24-hour time, e.g. 7:05 pm shows as 19:05.
                remindTimeText.setText(String.format("%1$02d:%2$02d",
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
            }
        });

        long time = System.currentTimeMillis();
        if (remind != null) {
            remarkEdit.setText(remind.comment);
        }

        // A stored reminder's remindTime takes priority; without one the wheel starts at the
        // current time.
        dateWheel.setCurrentTime(remind != null ? remind.remindTime : time);
        // Hours run from 0 to 23 and minutes from 0 to 59, so a position equals its value as long
        // as the minimum stays 0.
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(this, 0, 23, "%d小时");
        configureWheel(this.hourWheel, hourAdapter);
        this.hourWheel.setViewAdapter(hourAdapter);
        // Hour changes adjust the minute minimum first and redraw the text afterwards, so the text
        // reads the adjusted minute value.
        this.hourWheel.addOnWheelChangeListener(new OnWheelChangeListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                onHourChanged();
                updateIntervalText();
            }
        });

        NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(this, 0, 59, "%d分钟");
        configureWheel(this.minuteWheel, minuteAdapter);
        this.minuteWheel.setViewAdapter(minuteAdapter);
        this.minuteWheel.addOnWheelChangeListener(new OnWheelChangeListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateIntervalText();
            }
        });

        // The interval is in minutes and is split into wheel positions, e.g. 135 gives hour
        // position 2 and minute position 15.
        long interval = 120; // 默认120分钟
        if (remind != null) {
            interval = remind.interval;
        }

        this.hourWheel.setCurrentItem((int) (interval / 60));
        this.minuteWheel.setCurrentItem((int) (interval % 60));

        if (remind != null) {
            remarkEdit.setText(remind.comment);
        }

        // In SuckleRemindActivity_ this call is overridden so that it takes effect 100 ms later.
        showDateWheel();
    }

    void showDateWheel() {
        dateWheel.setVisibility(View.VISIBLE);
    }

    /**
     * The start time comes from the date wheel and the interval is hours × 60 + minutes, e.g. 1
     * hour and 30 minutes stores 90. The remark is passed as typed, and the screen closes after
     * scheduling.
     */
    public void save(View view) {
        long time = dateWheel.getCurrentCalendar().getTimeInMillis();
        long interval = getWheelValue(this.hourWheel) * 60 + getWheelValue(this.minuteWheel);
        String comment = this.remarkEdit.getText().toString();
        RemindScheduler.setSuckleRemindWithInterval(this, time, interval, comment);
        finish();
    }

    /**
     * Shows one wheel group and hides the other: the feeding-time row reveals the date wheel and
     * the interval row reveals the interval wheels. Any other id changes nothing.
     */
    public void toggleWheel(View view) {
        switch (view.getId()) {
            case R.id.layoutSuckle:
                this.intervalWheelView.setVisibility(View.GONE);
                this.dateWheel.setVisibility(View.VISIBLE);
                break;
            case R.id.layoutInterval:
                this.dateWheel.setVisibility(View.GONE);
                this.intervalWheelView.setVisibility(View.VISIBLE);
                break;
        }
    }
}

package com.norvania.baby.view.wheel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norvania.baby.R;
import com.norvania.baby.StyleableIds;
import com.norvania.baby.view.wheel.adapter.NumericWheelAdapter;
import com.norvania.baby.view.wheel.adapter.WheelArrayAdapter;
import com.norvania.baby.view.wheel.adapter.WheelTextStyle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks a time to the minute with WheelViews. wheelType date shows year, month and day; time shows
 * hour and minute and keeps the date of the current value; date_time shows a day and hour and
 * minute. The years and days offered are a window around the current value, moved when a set time
 * falls outside it, and narrowed by setBeginTime and setEndTime.
 */
public class DateWheel extends LinearLayout {

    public static final int TYPE_DATE = 0;
    public static final int TYPE_TIME = 1;
    public static final int TYPE_DATE_TIME = 2;

    /** Years offered on each side of the window's centre (date type). */
    private static final int YEAR_SPAN = 100;

    /** Days offered on each side of the window's centre (date_time type). */
    private static final int DAY_SPAN = 366;

    /** Calendar fields from the largest down; a bound narrows a field only where all larger ones match. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final int type;

    private final int textSize;

    private final ColorStateList textColor;

    private final WheelView[] wheels;

    /** The first and last value of each NumericWheelAdapter now shown. */
    private final int[] lows;
    private final int[] highs;

    /** Start of each day on the date_time day wheel. */
    private long[] days = new long[0];

    private Calendar current;

    private Calendar windowCenter;

    private Calendar beginTime;

    private Calendar endTime;

    /** Set while the inner wheels are filled, so their change events are not taken as a choice. */
    private boolean filling;

    private DateWheelChangeListener listener;

    public DateWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.DateWheel);
        type = a.getInt(StyleableIds.DateWheel_wheelType, TYPE_DATE);
        ColorStateList colors = a.getColorStateList(StyleableIds.DateWheel_textColor);
        textColor = colors != null ? colors : getResources().getColorStateList(R.color.wheel_text_selector);
        textSize = a.getDimensionPixelSize(StyleableIds.DateWheel_textSize,
                getResources().getDimensionPixelSize(R.dimen.font_size_normal_up));
        a.recycle();

        int count = type == TYPE_TIME ? 2 : 3;
        wheels = new WheelView[count];
        lows = new int[count];
        highs = new int[count];
        OnWheelChangeListener innerListener = new OnWheelChangeListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!filling) {
                    select(readWheels().getTimeInMillis(), false);
                }
            }
        };
        for (int i = 0; i < count; i++) {
            wheels[i] = new WheelView(context);
            wheels[i].addOnWheelChangeListener(innerListener);
            // The day wheel of date_time needs room for its longer texts.
            float weight = type == TYPE_DATE_TIME && i == 0 ? 2 : 1;
            addView(wheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        }

        current = toMinute(System.currentTimeMillis());
        windowCenter = current;
        fillWheels();
    }

    /**
     * Nothing earlier than time can be chosen.
     */
    public void setBeginTime(long time) {
        beginTime = toMinute(time);
        select(current.getTimeInMillis(), false);
    }

    /**
     * Nothing later than time can be chosen.
     */
    public void setEndTime(long time) {
        endTime = toMinute(time);
        select(current.getTimeInMillis(), false);
    }

    /**
     * Selects time (to the minute, inside the begin and end times) and tells the listener.
     */
    public void setCurrentTime(long time) {
        select(time, true);
    }

    /**
     * A new Calendar of the selection, with seconds and milliseconds 0.
     */
    public Calendar getCurrentCalendar() {
        return (Calendar) current.clone();
    }

    public void setOnDateWheelChanged(DateWheelChangeListener listener) {
        this.listener = listener;
    }

    private static Calendar toMinute(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static long dayStart(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        return day.getTimeInMillis();
    }

    /**
     * Clamps time into the begin and end times, moves the window if needed and shows the result.
     * The listener is told when the selection changed, or always when notifyAlways is set.
     */
    private void select(long time, boolean notifyAlways) {
        Calendar selected = toMinute(time);
        if (beginTime != null && selected.before(beginTime)) {
            selected = (Calendar) beginTime.clone();
        }
        if (endTime != null && selected.after(endTime)) {
            selected = (Calendar) endTime.clone();
        }
        boolean changed = !selected.equals(current);
        current = selected;
        if (outsideWindow()) {
            windowCenter = current;
        }
        fillWheels();
        if ((changed || notifyAlways) && listener != null) {
            listener.onDateWheelChanged(this, getCurrentCalendar());
        }
    }

    private boolean outsideWindow() {
        if (type == TYPE_DATE) {
            return Math.abs(current.get(Calendar.YEAR) - windowCenter.get(Calendar.YEAR)) > YEAR_SPAN;
        }
        long dayMillis = 24L * 60 * 60 * 1000;
        return type == TYPE_DATE_TIME
                && Math.abs(Math.round((dayStart(current) - dayStart(windowCenter)) / (double) dayMillis)) > DAY_SPAN;
    }

    /** The value a wheel shows for field: months count from 1. */
    private static int valueOf(Calendar calendar, int field) {
        return calendar.get(field) + (field == Calendar.MONTH ? 1 : 0);
    }

    /** The value wheel index now shows. */
    private int wheelValue(int index) {
        return lows[index] + wheels[index].getCurrentItem();
    }

    /**
     * The time the inner wheels show; a day past the end of the chosen month becomes its last day.
     */
    private Calendar readWheels() {
        Calendar calendar = (Calendar) current.clone();
        if (type == TYPE_DATE) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, wheelValue(0));
            calendar.set(Calendar.MONTH, wheelValue(1) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(wheelValue(2), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            if (type == TYPE_DATE_TIME) {
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis(days[wheels[0].getCurrentItem()]);
                calendar.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            }
            int first = wheels.length - 2;
            calendar.set(Calendar.HOUR_OF_DAY, wheelValue(first));
            calendar.set(Calendar.MINUTE, wheelValue(first + 1));
        }
        return calendar;
    }

    /**
     * Fills every inner wheel with the values that can go with the larger fields of the current
     * value, and selects the current value on them.
     */
    private void fillWheels() {
        filling = true;
        if (type == TYPE_DATE) {
            int year = windowCenter.get(Calendar.YEAR);
            fillNumbers(0, Calendar.YEAR, year - YEAR_SPAN, year + YEAR_SPAN, "%d年");
            fillNumbers(1, Calendar.MONTH, 1, 12, "%d月");
            fillNumbers(2, Calendar.DAY_OF_MONTH, 1, current.getActualMaximum(Calendar.DAY_OF_MONTH), "%d日");
        } else {
            if (type == TYPE_DATE_TIME) {
                fillDays();
            }
            int first = wheels.length - 2;
            fillNumbers(first, Calendar.HOUR_OF_DAY, 0, 23, "%02d时");
            fillNumbers(first + 1, Calendar.MINUTE, 0, 59, "%02d分");
        }
        filling = false;
    }

    private void fillNumbers(int index, int field, int low, int high, String format) {
        if (beginTime != null && matchesAbove(beginTime, field)) {
            low = Math.max(low, valueOf(beginTime, field));
        }
        if (endTime != null && matchesAbove(endTime, field)) {
            high = Math.min(high, valueOf(endTime, field));
        }
        WheelView wheel = wheels[index];
        if (wheel.getViewAdapter() == null || lows[index] != low || highs[index] != high) {
            lows[index] = low;
            highs[index] = high;
            wheel.setViewAdapter(style(new NumericWheelAdapter(getContext(), low, high, format)));
        }
        wheel.setCurrentItem(valueOf(current, field) - low);
    }

    /** Whether every field larger than field is the same in bound and in the current value. */
    private boolean matchesAbove(Calendar bound, int field) {
        for (int f : FIELDS) {
            if (f == field) {
                return true;
            }
            if (bound.get(f) != current.get(f)) {
                return false;
            }
        }
        return true;
    }

    private void fillDays() {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(dayStart(windowCenter));
        day.add(Calendar.DAY_OF_MONTH, -DAY_SPAN);
        if (beginTime != null && dayStart(beginTime) > day.getTimeInMillis()) {
            day.setTimeInMillis(dayStart(beginTime));
        }
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(dayStart(windowCenter));
        last.add(Calendar.DAY_OF_MONTH, DAY_SPAN);
        if (endTime != null && dayStart(endTime) < last.getTimeInMillis()) {
            last.setTimeInMillis(dayStart(endTime));
        }
        if (days.length == 0 || days[0] != day.getTimeInMillis() || days[days.length - 1] != last.getTimeInMillis()) {
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            SimpleDateFormat shortFormat = new SimpleDateFormat("M月d日 EEE", Locale.CHINA);
            SimpleDateFormat longFormat = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
            List<Long> starts = new ArrayList<Long>();
            List<String> texts = new ArrayList<String>();
            while (!day.after(last)) {
                starts.add(day.getTimeInMillis());
                texts.add((day.get(Calendar.YEAR) == thisYear ? shortFormat : longFormat).format(day.getTime()));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            days = new long[starts.size()];
            for (int i = 0; i < days.length; i++) {
                days[i] = starts.get(i);
            }
            wheels[0].setViewAdapter(style(new WheelArrayAdapter<String>(getContext(), texts.toArray(new String[texts.size()]))));
        }
        long today = dayStart(current);
        for (int i = 0; i < days.length; i++) {
            if (days[i] == today) {
                wheels[0].setCurrentItem(i);
            }
        }
    }

    private WheelTextStyle style(WheelTextStyle adapter) {
        adapter.setTextSize(textSize);
        adapter.setTextColor(textColor);
        return adapter;
    }
}

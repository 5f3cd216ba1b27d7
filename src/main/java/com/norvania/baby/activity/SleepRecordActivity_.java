/*
 * Wires the sleep record screen onto SleepRecordBaseActivity. Before super.onCreate, onCreate
 * installs this instance's notifier, registers itself and reads the record id from
 * extra_sleep_record_id; it then restores the previous notifier and sets the layout. Setting
 * content fires onViewChanged, which binds the duration, remark, time labels and both wheels,
 * attaches toggle listeners to the begin and end rows, and calls initSleepViews. A new intent
 * rereads the id.
 */
package com.norvania.baby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvania.baby.R;
import com.norvania.baby.view.wheel.DateWheel;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 睡眠记录界面
 */
public final class SleepRecordActivity_ extends SleepRecordBaseActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Tied to the main looper, so the delayed work runs on the UI thread no matter which thread
     * posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so recordId is already set when the base class's onCreate
        // runs.
        loadRecordId();
    }

    void loadRecordId() {
        Bundle bundle = getIntent().getExtras();
        // Without the key, recordId keeps its current value.
        if (bundle != null && bundle.containsKey("extra_sleep_record_id")) {
            recordId = bundle.getInt("extra_sleep_record_id");
        }
    }

    @Override
    void showBeginWheel() {
        // run the inherited implementation on the main thread after a short delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SleepRecordActivity_.super.showBeginWheel();
            }
        }, 100L);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        durationText = (TextView) hasViews.findViewById(R.id.tvSleepDuration);
        etInfo = (EditText) hasViews.findViewById(R.id.etRemark);
        endTimeView = (TextView) hasViews.findViewById(R.id.tvEndTime);
        beginTimeView = (TextView) hasViews.findViewById(R.id.tvBeginTime);
        dwBegin = (DateWheel) hasViews.findViewById(R.id.dateWheelBegin);
        dwEnd = (DateWheel) hasViews.findViewById(R.id.dateWheelEnd);
        // Row views may be missing from a layout, so each listener is attached only when its row
        // exists.
        View beginLayout = hasViews.findViewById(R.id.layoutBegin);
        if (beginLayout != null) {
            beginLayout.setOnClickListener(new ToggleWheelClickListener(this));
        }
        View endLayout = hasViews.findViewById(R.id.layoutEnd);
        if (endLayout != null) {
            endLayout.setOnClickListener(new ToggleWheelTapListener(this));
        }
        // Called last, after every field above is bound.
        initSleepViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_sleep_record);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Rereads the id so recordId follows the new intent; a new intent without the key leaves
        // the old id in place.
        super.setIntent(newIntent);
        loadRecordId();
    }

    /**
     * HasViews declares findViewById(int) returning View, where Activity's is generic.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}

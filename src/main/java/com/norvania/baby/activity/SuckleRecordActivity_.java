/*
 * Subclass of SuckleRecordActivity that injects string arrays, the record id extra and views.
 * onCreate makes its own OnViewChangedNotifier current while init registers this activity and
 * loads the duration and side name arrays and the record id, then puts the previous notifier back.
 * Each setContentView overload then notifies, so onViewChanged binds every view and calls
 * initSuckleViews once the layout exists. Both wheel-panel methods are deferred by 100 ms on the
 * main looper.
 */
package com.norvania.baby.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norvania.baby.R;
import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.WheelView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SuckleRecordActivity_
        extends SuckleRecordActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * The handler is bound to the main looper, so the deferred panel calls run on the UI thread
     * whichever thread posts them.
     */
    private Handler handler;
    {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init goes to whichever notifier is current, so swapping in this
        // instance's notifier first is what lets this activity receive onViewChanged. The previous
        // notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // init runs before super.onCreate, so the name arrays and the record id are already set
        // when the parent's onCreate runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers onViewChanged through the overridden setContentView
        // below.
        setContentView(R.layout.activity_suckle_record);
    }

    private void init(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        amountNames = resources_.getStringArray(R.array.suckle_duration);
        sideNames = resources_.getStringArray(R.array.suckle_side);
        loadRecordId();
    }

    /**
     * Each overload notifies only after the base call, when the inflated views can be found by id.
     */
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

    /**
     * Reads the record id again whenever a new intent replaces the current one.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadRecordId();
    }

    /**
     * recordId is left untouched when there are no extras or the key is absent, so it keeps its
     * earlier value or the field default.
     */
    private void loadRecordId() {
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        if (extras!= null) {
            if (extras.containsKey("extra_suckle_record_id")) {
                this.recordId = extras.getInt("extra_suckle_record_id");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each cast throws if the layout holds a different view type.
        breastPanel = finder.findViewById(R.id.layoutBreast);
        breastRadio = ((RadioButton) finder.findViewById(R.id.tabBreast));
        breastDateView = ((TextView) finder.findViewById(R.id.tvBreastDate));
        bottleTimeWheel = ((DateWheel) finder.findViewById(R.id.dateWheelBottleTime));
        bottlePanel = finder.findViewById(R.id.layoutBottle);
        bottleSummaryView = ((TextView) finder.findViewById(R.id.tvBottleTime));
        volumeWheel = ((WheelView) finder.findViewById(R.id.wheelCapacity));
        bottleDateView = ((TextView) finder.findViewById(R.id.tvBottleDate));
        noteEdit = ((EditText) finder.findViewById(R.id.etRemark));
        breastWheelPanel = finder.findViewById(R.id.layoutWheelBreast);
        sideWheel = ((WheelView) finder.findViewById(R.id.wheelSide));
        breastTimeWheel = ((DateWheel) finder.findViewById(R.id.dateWheelBreastTime));
        bottleWheelPanel = finder.findViewById(R.id.layoutWheelBottle);
        breastSummaryView = ((TextView) finder.findViewById(R.id.tvBreastTime));
        bottleRadio = ((RadioButton) finder.findViewById(R.id.tabBottle));
        amountWheel = ((WheelView) finder.findViewById(R.id.wheelDurationMinute));
        // Runs only after every field above is assigned, so initSuckleViews can use all of them.
        initSuckleViews();
    }

    @Override
    public void showBreastWheelPanel() {
        // The parent implementation runs 100 ms later on the main thread, not during this call, so
        // code that checks the panel right after calling still sees its previous state.
        handler.postDelayed(new Runnable() {
            public void run() {
                SuckleRecordActivity_.super.showBreastWheelPanel();
            }
        }, 100L);
    }

    @Override
    public void showBottleWheelPanel() {
        // Same 100 ms delay as showBreastWheelPanel.
        handler.postDelayed(new Runnable() {
            public void run() {
                SuckleRecordActivity_.super.showBottleWheelPanel();
            }
        }, 100L);
    }

    /**
     * HasViews declares findViewById(int) returning View, where Activity's is generic.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}

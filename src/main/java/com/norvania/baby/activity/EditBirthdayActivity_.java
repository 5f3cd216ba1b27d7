/*
 * Wires views for the birthday step. onCreate swaps in this instance's own notifier and registers
 * itself before super.onCreate, then restores the previous notifier. setContentView then fires the
 * notifier, so onViewChanged binds babyDateWheel and the next button and calls setupDateWheel.
 * Every setContentView overload notifies, so any of them rebinds the views.
 */
package com.norvania.baby.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.baby.R;
import com.norvania.baby.view.wheel.DateWheel;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 宝宝生日设置页
 */
public final class EditBirthdayActivity_ extends BabyInfoSetupActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    private void init(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to this
        // instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        babyDateWheel = (DateWheel) hasViews.findViewById(R.id.dateWheel);
        View nextButton = hasViews.findViewById(R.id.btn_next);
        // The next button may be absent from a layout, and the null check then skips its listener.
        if (nextButton != null) {
            nextButton.setOnClickListener(new EditBirthdayClickListener(this));
        }
        // Runs after babyDateWheel is bound.
        setupDateWheel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored right after super.onCreate, so only registrations made during init and
        // super.onCreate land on this instance's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_edit_birthday);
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

    /**
     * HasViews declares findViewById(int) returning View, where Activity's is generic.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}

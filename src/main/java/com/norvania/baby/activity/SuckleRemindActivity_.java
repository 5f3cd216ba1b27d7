/*
 * Subclass of RemindActivity that binds its views and click handlers once the layout is set.
 * onCreate makes this activity's OnViewChangedNotifier current while registering, restores the
 * previous one and then sets the remind layout. Each setContentView overload notifies, so
 * onViewChanged assigns the wheels and text fields, hooks both layout rows to toggleWheel and ends
 * with initFromRemind. showDateWheel takes effect 100 ms later on the main looper.
 */
package com.norvania.baby.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvania.baby.R;
import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.WheelView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SuckleRemindActivity_
        extends RemindActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    private Handler handler;
    {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only a notifier that is current at registration receives this activity, hence the swap
        // around initInjection and super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call ends in onViewChanged, which assigns every field RemindActivity needs before
        // it runs initFromRemind.
        setContentView(R.layout.activity_suckle_remind);
    }

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
    public void onViewChanged(HasViews finder) {
        intervalText = ((TextView) finder.findViewById(R.id.tvTimeInterval));
        remarkEdit = ((EditText) finder.findViewById(R.id.etRemark));
        hourWheel = ((WheelView) finder.findViewById(R.id.wheelIntervalHour));
        // Kept as a plain View without a cast because only its visibility is changed.
        intervalWheelView = finder.findViewById(R.id.wheelInterval);
        minuteWheel = ((WheelView) finder.findViewById(R.id.wheelIntervalMinute));
        dateWheel = ((DateWheel) finder.findViewById(R.id.dateWheelSuckleTime));
        remindTimeText = ((TextView) finder.findViewById(R.id.tvNextSuckleTime));
        {
            // Rows missing from the layout are skipped by the null checks. Both rows route to the
            // same toggleWheel, which picks its branch from the view id.
            View view = finder.findViewById(R.id.layoutInterval);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        SuckleRemindActivity_.this.toggleWheel(view);
                    }
                });
            }
        }
        {
            View view = finder.findViewById(R.id.layoutSuckle);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        SuckleRemindActivity_.this.toggleWheel(view);
                    }
                });
            }
        }
        // Called last because initFromRemind uses every field assigned above.
        initFromRemind();
    }

    @Override
    public void showDateWheel() {
        // The date wheel becomes visible 100 ms later on the main thread rather than during
        // initFromRemind.
        handler.postDelayed(new Runnable() {
            public void run() {
                SuckleRemindActivity_.super.showDateWheel();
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

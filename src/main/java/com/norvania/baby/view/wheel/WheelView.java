package com.norvania.baby.view.wheel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.norvania.baby.view.wheel.adapter.WheelTextStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel over the items of a WheelTextStyle adapter. Items are counted from 0; every change of the
 * current item, by setCurrentItem or by scrolling, is passed to the change listeners.
 */
public class WheelView extends NumberPicker {

    private static final int[] SELECTED_STATE = {android.R.attr.state_selected};

    private final List<OnWheelChangeListener> changeListeners = new ArrayList<OnWheelChangeListener>();

    private WheelTextStyle adapter;

    private boolean cyclic;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            int oldItem = getCurrentItem();
            showItems();
            notifyChanged(oldItem, getCurrentItem());
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * Drawn as the platform's Material wheel, whatever the screen's theme.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, android.R.style.Theme_Material_Light), attrs);
        init();
    }

    private void init() {
        // The wheel is only scrolled, never typed into.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        super.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyChanged(oldVal, newVal);
            }
        });
    }

    public void setViewAdapter(WheelTextStyle adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataObserver);
        dataObserver.onChanged();
    }

    public WheelTextStyle getViewAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        int oldItem = getCurrentItem();
        setValue(index);
        notifyChanged(oldItem, getCurrentItem());
    }

    public void addOnWheelChangeListener(OnWheelChangeListener listener) {
        changeListeners.add(listener);
    }

    private void notifyChanged(int oldItem, int newItem) {
        if (oldItem != newItem) {
            for (OnWheelChangeListener listener : new ArrayList<OnWheelChangeListener>(changeListeners)) {
                listener.onChanged(this, oldItem, newItem);
            }
        }
    }

    /**
     * Loads the adapter's texts and style; the current item is kept when it is still in range.
     */
    private void showItems() {
        int count = adapter.getItemsCount();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = adapter.getItemText(i).toString();
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(cyclic);
        if (adapter.getTextSize() > 0) {
            setTextSize(adapter.getTextSize());
        }
        ColorStateList colors = adapter.getTextColor();
        if (colors != null) {
            setTextColor(colors.getDefaultColor());
            // The current item is drawn by the inner text field, in the selected colour.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof EditText) {
                    ((EditText) child).setTextColor(colors.getColorForState(SELECTED_STATE, colors.getDefaultColor()));
                }
            }
        }
    }
}

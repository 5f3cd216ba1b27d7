package com.norvania.baby.view.wheel;

/**
 * Told each time a wheel's current item changes, by a scroll or by setCurrentItem.
 */
public interface OnWheelChangeListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}

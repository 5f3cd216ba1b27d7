package com.norvania.baby.view.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** SKELETON - to be written. */
public class FragmentHostTabGroup extends FrameLayout {

    public FragmentHostTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
    }

    public void addTab(Class<? extends Fragment> fragmentClass, Bundle args) {
    }

    public void setCurrentTab(int index) {
    }

    public Fragment getFragment(int index) {
        return null;
    }
}

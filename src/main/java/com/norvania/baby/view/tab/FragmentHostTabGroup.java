package com.norvania.baby.view.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面容器：每个tab一个Fragment，同一时间只显示一个。
 * A page is created the first time its tab is shown; switching tabs detaches the old page and
 * attaches the new one, so the shown page runs onResume again.
 */
public class FragmentHostTabGroup extends FrameLayout {

    private FragmentManager fragmentManager;
    private final List<Class<? extends Fragment>> fragmentClasses = new ArrayList<Class<? extends Fragment>>();
    private final List<Bundle> fragmentArgs = new ArrayList<Bundle>();
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private int currentTab = -1;

    public FragmentHostTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the support FragmentManager of the hosting FragmentActivity.
     */
    public void init() {
        fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
    }

    /**
     * Adds a page; it is instantiated with args when its tab is first shown.
     */
    public void addTab(Class<? extends Fragment> fragmentClass, Bundle args) {
        fragmentClasses.add(fragmentClass);
        fragmentArgs.add(args);
        fragments.add(null);
    }

    /**
     * Shows the page at index and detaches the page shown before.
     */
    public void setCurrentTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (currentTab >= 0 && fragments.get(currentTab) != null) {
            ft.detach(fragments.get(currentTab));
        }
        Fragment fragment = fragments.get(index);
        if (fragment == null) {
            fragment = Fragment.instantiate(getContext(), fragmentClasses.get(index).getName(), fragmentArgs.get(index));
            fragments.set(index, fragment);
            ft.add(getId(), fragment, "tab" + index);
        } else {
            ft.attach(fragment);
        }
        currentTab = index;
        ft.commit();
    }

    /**
     * The page at index, or null if its tab has not been shown yet.
     */
    public Fragment getFragment(int index) {
        return fragments.get(index);
    }
}

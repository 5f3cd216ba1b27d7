/*
 * Maps the checked tab to an index from 0 to 3 for tabGroup.setCurrentTab, and shows the baby info
 * view on every tab except settings, where it is hidden.
 */
package com.norvania.baby.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.norvania.baby.R;

//tab选中监听器
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final MainActivity activity;

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unknown id falls through to index 0 and leaves the baby info view as it was.
        int index = 0;
        switch (checkedId) {
            case R.id.tab_today:
                activity.babyInfoView.setVisibility(View.VISIBLE);
                break;
            case R.id.tab_remind:
                activity.babyInfoView.setVisibility(View.VISIBLE);
                index = 1;
                break;
            case R.id.tab_record:
                activity.babyInfoView.setVisibility(View.VISIBLE);
                index = 2;
                break;
            case R.id.tab_setting:
                index = 3;
                activity.babyInfoView.setVisibility(View.GONE);
                break;
        }
        activity.tabGroup.setCurrentTab(index);
    }

    TabCheckedListener(MainActivity activity) {
        this.activity = activity;
    }
}

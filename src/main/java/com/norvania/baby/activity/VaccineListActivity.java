/*
 * Shows vaccines in groups that are always expanded, with a banner about the next due vaccine.
 * initViews builds the list, a header spacer and the adapter once. onResume reloads the data from
 * RecordHelper on each return, expands every group, scrolls to the current group and rewrites the
 * banner. Tapping a vaccine opens VaccineRecordActivity with that Vaccine as an extra.
 */
package com.norvania.baby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.baby.R;
import com.norvania.baby.adapter.VaccineAdapter;
import com.norvania.baby.manager.RecordHelper;
import com.norvania.baby.provider.model.Vaccine;

public class VaccineListActivity extends SwipeBackActivity {

    private ExpandableListView expandableList;
    private TextView remindText;
    private ImageView remindIcon;
    VaccineAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccine_list);
        initViews();
    }

    protected void initViews() {
        expandableList = (ExpandableListView) findViewById(R.id.list);
        // Null removes the default expand/collapse arrow, since tapping a group never collapses
        // it.
        expandableList.setGroupIndicator(null);
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v,
                                            int groupPosition, int childPosition, long id) {
                    // VaccineRecordActivity reads the Vaccine back with getSerializableExtra under
                    // the same "vaccine_bean" key.
                    Vaccine vaccineBean = adapter
                            .getVaccine(groupPosition, childPosition);
                    Intent intent = new Intent(VaccineListActivity.this,
                            VaccineRecordActivity.class);
                    intent.putExtra("vaccine_bean", vaccineBean);
                    startActivity(intent);
                    return true;
                }
            });
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                /**
                 * 消费分组点击，分组始终保持展开
                 */
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id) {
                    return true;
                }
            });

        // A blank header view as tall as vaccine_list_padding_top adds top spacing that scrolls
        // with the list.
        View v = new View(this);
        v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.vaccine_list_padding_top)));
        expandableList.addHeaderView(v);

        remindText = (TextView) findViewById(R.id.tv_remind);
        remindIcon = (ImageView) findViewById(R.id.icon_remind);

        // 新建数据适配器
        adapter = new VaccineAdapter(this);
        expandableList.setAdapter(adapter); // 扩展列表添加数据适配器

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate picks up changes saved in VaccineRecordActivity
        // when the user comes back.
        refreshList();
    }


    private void refreshList() {
        adapter.setVaccineLists(RecordHelper.getVaccineLists(this));

        // Every group is expanded after each reload because newly set groups start collapsed.
        int groupCount = adapter.getGroupCount();
        for (int groupPosition = 0; groupPosition < groupCount; groupPosition++) {
            expandableList.expandGroup(groupPosition);
        }

        int position = adapter.findCurrentGroup(this);
        // Only a positive index scrolls the list; 0 or a negative result leaves the scroll
        // position as it is.
        if (position > 0) {
            expandableList.setSelectedGroup(position);
        }
        
        Vaccine next = adapter.findNextVaccine(this);
        if (next != null) {
        	// Days round up: 1.2 days left shows 2 and 0.3 shows 1. When the vaccine is due now or
        	// overdue, e.g. -0.5 days, which gives 0, the today text naming the vaccine is shown
        	// instead.
        	long millisUntilDue = next.vaccinateTime - System.currentTimeMillis();
            int days = (int) Math.ceil(millisUntilDue / (24.0 * 60 * 60 * 1000));
            String remindTip;
            if (days > 0) {
                remindTip = getString(R.string.tip_vaccine_remind_format, days);
            } else {
                remindTip = getString(R.string.tip_today_vaccine_format, next.name);
            }
            remindText.setText(remindTip);
            remindIcon.setVisibility(View.VISIBLE);
        } else {
            // With no upcoming vaccine the banner shows fixed text and the icon is hidden.
            remindText.setText(R.string.tip_no_vaccine);
            remindIcon.setVisibility(View.GONE);
        }
    }
}

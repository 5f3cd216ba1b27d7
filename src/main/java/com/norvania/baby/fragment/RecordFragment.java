/*
 * Record page: a header with four shortcut entries that open the record screens, above an
 * expandable list of month records, with an empty view shown when the adapter has nothing.
 */
package com.norvania.baby.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.norvania.baby.R;
import com.norvania.baby.activity.FoodRecordActivity;
import com.norvania.baby.activity.SleepRecordActivity_;
import com.norvania.baby.activity.SuckleRecordActivity_;
import com.norvania.baby.activity.VaccineListActivity;
import com.norvania.baby.adapter.RecordExpandableAdapter;
import com.norvania.baby.manager.RecordHelper;

/**
 * 记录页.
 *
 */
public class RecordFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Package-private because ExclusiveGroupExpandListener reads this and the adapter; both are
     * set in initViews before that listener is attached.
     */
    ExpandableListView expandableListView;
    RecordExpandableAdapter adapter;
    private View emptyView;

    private void initViews(LayoutInflater inflater, View parent) {
        // Inflated with no parent because it is added to the list as a header view rather than
        // attached to a layout.
        View header = inflater.inflate(R.layout.header_record, null);
        header.findViewById(R.id.item_suckle).setOnClickListener(this);
        header.findViewById(R.id.item_sleep).setOnClickListener(this);
        header.findViewById(R.id.item_food).setOnClickListener(this);
        header.findViewById(R.id.item_vaccine).setOnClickListener(this);

        emptyView = parent.findViewById(R.id.empty_view);
        expandableListView = (ExpandableListView) parent.findViewById(R.id.list);
        // The header is added before setAdapter, an order that older platform ListView versions
        // require.
        expandableListView.addHeaderView(header);
        adapter = new RecordExpandableAdapter(getActivity());
        expandableListView.setAdapter(adapter);
        // keep only one group expanded at a time
        expandableListView.setOnGroupExpandListener(new ExclusiveGroupExpandListener(this));
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; BaseFragment caches the result, so this and
        // initViews run once per fragment.
        View rootView = inflater.inflate(R.layout.fragment_record, null);
        initViews(inflater, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The month records are reloaded every time onResume() runs, so records saved on other screens
        // appear on return. The empty view follows the adapter state.
        adapter.setMonths(RecordHelper.getMonthRecords(getActivity()));
        emptyView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        // expand the first group
        expandableListView.expandGroup(0);
    }

    @Override
    public void onClick(View v) {
        // Each header entry opens its screen with no extras, so no existing record is passed to
        // it.
        switch (v.getId()) {
            case R.id.item_suckle:
                startActivity(new Intent(getActivity(), SuckleRecordActivity_.class));
                break;
            case R.id.item_sleep:
                startActivity(new Intent(getActivity(), SleepRecordActivity_.class));
                break;
            case R.id.item_food:
                startActivity(new Intent(getActivity(), FoodRecordActivity.class));
                break;
            case R.id.item_vaccine:
                startActivity(new Intent(getActivity(), VaccineListActivity.class));
                break;
            // Other ids are ignored.
            default:
        }
    }

}

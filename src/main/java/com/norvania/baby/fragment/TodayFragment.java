/*
 * Today page: a header with the current date and four shortcuts to the record screens, above a
 * list of today's records loaded through RecordHelper into a TodayRecordAdapter that is given this
 * fragment. Each resume sets the date and reloads the list, and the empty view is shown whenever
 * the adapter is empty. onClick also takes item_content and btn_weekup taps, reading a Record from
 * the view's tag to open that record or pass its id to RecordHelper.setWakeUpNow.
 */
package com.norvania.baby.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.baby.R;
import com.norvania.baby.activity.FoodRecordActivity;
import com.norvania.baby.activity.SleepRecordActivity_;
import com.norvania.baby.activity.SuckleRecordActivity_;
import com.norvania.baby.activity.VaccineListActivity;
import com.norvania.baby.adapter.TodayRecordAdapter;
import com.norvania.baby.bean.Record;
import com.norvania.baby.manager.RecordHelper;
import com.norvania.baby.util.TimeUtils;

/**
 * 今天的页.
 *
 */
public class TodayFragment extends BaseFragment implements View.OnClickListener {
    private ListView listView;
    private TodayRecordAdapter adapter;
    private TextView dateView;
    private View emptyView;

    private void initViews(LayoutInflater inflater, View parent) {
        listView = (ListView) parent.findViewById(R.id.listView);
        // Inflated with no parent because it becomes a list header; the date label is found inside
        // it, not in the page layout.
        View header = inflater.inflate(R.layout.header_today, null);
        header.findViewById(R.id.item_suckle).setOnClickListener(this);
        header.findViewById(R.id.item_sleep).setOnClickListener(this);
        header.findViewById(R.id.item_food).setOnClickListener(this);
        header.findViewById(R.id.item_vaccine).setOnClickListener(this);

        dateView = (TextView) header.findViewById(R.id.tv_lable_date);
        // The header is added before setAdapter, an order that older platform ListView versions
        // require.
        listView.addHeaderView(header);
        emptyView = parent.findViewById(R.id.empty_view);
        // The adapter receives this fragment, which is also the click listener for this page.
        adapter = new TodayRecordAdapter(this);
        listView.setAdapter(adapter);
    }

    private void wakeUpNow(Record record) {
        // A null tag is ignored; otherwise the record is updated by id and the list is reloaded so
        // the change shows at once.
        if (record != null) {
            RecordHelper.setWakeUpNow(getActivity(), record.id);
            refresh();
        }
    }

    /**
     * Suckle and bottle open the suckle screen, sleep opens sleep, food opens food. Other types do
     * nothing. Each extra passes the record id so that screen can load that record.
     */
    private void openRecord(Record record) {
        // record must be non-null here, since its type is read directly.
        switch (record.type) {
            case Record.TYPE_SUCKLE:
            case Record.TYPE_BOTTLE:
                Intent suckleIntent = new Intent(getActivity(), SuckleRecordActivity_.class);
                suckleIntent.putExtra("extra_suckle_record_id", record.id);
                startActivity(suckleIntent);
                break;
            case Record.TYPE_SLEEP:
                Intent sleepIntent = new Intent(getActivity(), SleepRecordActivity_.class);
                sleepIntent.putExtra("extra_sleep_record_id", record.id);
                startActivity(sleepIntent);
                break;
            case Record.TYPE_FOOD:
                Intent foodIntent = new Intent(getActivity(), FoodRecordActivity.class);
                foodIntent.putExtra("extra_food_record_id", record.id);
                startActivity(foodIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by onResume and wakeUpNow: it replaces the adapter's items with today's records, then
     * matches the empty view to the new adapter state.
     */
    private void refresh() {
        adapter.setItems(RecordHelper.getTodayRecords(getActivity()));
        emptyView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_list, null);
        initViews(inflater, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The date is set again every time onResume() runs, so the label moves to the new day when the
        // page is shown after midnight.
        dateView.setText(TimeUtils.getTodayText());
        refresh();
    }


    @Override
    public void onClick(View v) {
        // Header shortcuts open their screens with no record id, while item_content passes the
        // tagged record to openRecord, which adds its id.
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
            case R.id.item_content:
                openRecord((Record) v.getTag());
                break;
            case R.id.btn_weekup:
                wakeUpNow((Record) v.getTag());
                break;
            // Other ids are ignored.
            default:
        }
    }

}

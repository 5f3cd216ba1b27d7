/*
 * Reminder page with one row for the suckle reminder and one for the vaccine reminder, each driven
 * by a RemindHolder and bound from RemindScheduler data. Taps on the two entry items, a row or a
 * row's delete button all come to onClick, which opens a screen or cancels the reminder carried in
 * the tapped view's tag. The suckle row's countdown is stopped on pause and started again by the
 * next refresh.
 */
package com.norvania.baby.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.baby.R;
import com.norvania.baby.activity.MainActivity;
import com.norvania.baby.activity.SuckleRemindActivity_;
import com.norvania.baby.activity.VaccineListActivity;
import com.norvania.baby.activity.VaccineRecordActivity;
import com.norvania.baby.bean.Remind;
import com.norvania.baby.manager.RecordHelper;
import com.norvania.baby.manager.RemindScheduler;
import com.norvania.baby.provider.model.Vaccine;

/**
 * 提醒页.
 *
 */
public class RemindFragment extends BaseFragment implements View.OnClickListener {

    private RemindHolder suckleRemindHolder;
    private RemindHolder vaccineRemindHolder;

    private void initViews(LayoutInflater inflater, View parent) {
        parent.findViewById(R.id.item_suckle).setOnClickListener(this);
        parent.findViewById(R.id.item_vaccion).setOnClickListener(this);
        // This fragment is passed as the click listener, so taps on the row and on its delete
        // button arrive in onClick.
        suckleRemindHolder = new RemindHolder(this, parent.findViewById(R.id.item_remind_suckle), this);
        vaccineRemindHolder = new RemindHolder(this,
                parent.findViewById(R.id.item_remind_vaccine), this);
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_remind, null);
        initViews(inflater, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the suckle holder creates a timer in bind, so it is the only one stopped here.
        suckleRemindHolder.cancelTimer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_suckle:
            // The suckle entry item and the suckle reminder row open the same screen.
            case R.id.item_remind_suckle:
                startActivity(new Intent(getActivity(), SuckleRemindActivity_.class));
                break;
            case R.id.item_vaccion:
                startActivity(new Intent(getActivity(), VaccineListActivity.class));
                break;
            case R.id.item_remind_vaccine:
                // The tag is the Remind stored by RemindHolder.bind; the vaccine is looked up by
                // its id, and nothing opens if either is missing.
                Remind vaccineRemind = (Remind) v.getTag();
                if (vaccineRemind != null) {
                    Vaccine vaccine = RecordHelper.getVaccine(getActivity(), vaccineRemind.id);
                    if (vaccine != null) {
                        Intent intent = new Intent(getActivity(), VaccineRecordActivity.class);
                        intent.putExtra("vaccine_bean", vaccine);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_delete:
                // Both rows share the delete id, so the Remind in the tag tells which reminder to
                // cancel.
                Remind remind = (Remind) v.getTag();
                if (remind != null) {
                    // Only the suckle row runs a countdown, so only that row stops one here.
                    if (remind.type == Remind.TYPE_SUCKLE) {
                        RemindScheduler.cancelSuckleRemind(getActivity());
                        suckleRemindHolder.hide();
                        suckleRemindHolder.timer.cancel();
                    } else if (remind.type == Remind.TYPE_VACCINE) {
                        // Cancelling a vaccine reminder passes its comment to the scheduler along
                        // with its id.
                        RemindScheduler.cancelVaccineRemind(getActivity(), remind.id, remind.comment);
                        vaccineRemindHolder.hide();
                    }
                }
                ((MainActivity) getActivity()).refreshRemind();
                break;
            default:
                break;
        }
    }

    /**
     * This is called from onResume(), so reminders changed elsewhere appear on return. A null reminder
     * hides its row.
     */
    public void refresh() {
        suckleRemindHolder.bind(RemindScheduler.getStoredRemind(getActivity()));
        vaccineRemindHolder.bind(RemindScheduler.getVaccineRemind(getActivity()));
    }
}

/*
 * Adapter for today's records that gives every row the same click listener through its
 * TodayRecordHolder.
 */
package com.norvania.baby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.baby.R;
import com.norvania.baby.bean.Record;

public class TodayRecordAdapter extends ArrayListAdapter<Record> {

	View.OnClickListener clickListener;

	public TodayRecordAdapter(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TodayRecordHolder holder;
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_today, null);
			holder = new TodayRecordHolder(this, view);
			// The holder is stored under the layout ID as the tag key, leaving the view's plain
			// tag free; reads must use the same key.
			view.setTag(R.layout.item_record_today, holder);
		} else {
			holder = (TodayRecordHolder) view.getTag(R.layout.item_record_today);
		}
		holder.bind(getItem(position), position);
		return view;
	}
}

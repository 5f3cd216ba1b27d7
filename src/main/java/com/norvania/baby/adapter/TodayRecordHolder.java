/*
 * Binds one of today's record rows: time, icon, title, comment or the weekup button, and a remark.
 * One click listener from the adapter goes on both the content area and the button. Each bind tags
 * both views with the current Record, so the listener can tell which record was tapped.
 */
package com.norvania.baby.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.baby.R;
import com.norvania.baby.bean.Record;

class TodayRecordHolder {

	final TodayRecordAdapter adapter;
	View lineBottom;
	ImageView icon;
	TextView time;
	TextView title;
	TextView content;
	TextView remark;
	View weekUpButton;
	View itemContent;

	public TodayRecordHolder(TodayRecordAdapter adapter, View root) {
		this.adapter = adapter;
		time = (TextView) root.findViewById(R.id.tv_time);
		icon = (ImageView) root.findViewById(R.id.icon);
		lineBottom = root.findViewById(R.id.line_bottom);
		title = (TextView) root.findViewById(R.id.tv_title);
		content = (TextView) root.findViewById(R.id.tv_content);
		remark = (TextView) root.findViewById(R.id.tv_remark);
		weekUpButton = root.findViewById(R.id.btn_weekup);
		itemContent = root.findViewById(R.id.item_content);
		// Listeners are attached once per inflated row; on rebind only the tags change.
		itemContent.setOnClickListener(adapter.clickListener);
		weekUpButton.setOnClickListener(adapter.clickListener);
	}

	private Context getContext() {
		return itemContent.getContext();
	}

	public void bind(Record item, int position) {
		// The last row hides its bottom line to end the timeline; with 4 rows, only position 3
		// hides it.
		lineBottom.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
		time.setText(item.startTime);
		icon.setImageResource(item.getIcon());
		title.setText(item.getTitleResId());
		// A sleep record with no end time shows the weekup button in place of its content.
		if (item.type == Record.TYPE_SLEEP && TextUtils.isEmpty(item.endTime)) {
			content.setVisibility(View.GONE);
			weekUpButton.setVisibility(View.VISIBLE);
		} else {
			content.setVisibility(View.VISIBLE);
			weekUpButton.setVisibility(View.GONE);
			content.setText(item.comment);
		}
		// The remark text is wrapped by the remark_format string resource.
		remark.setText(getContext().getString(R.string.remark_format, item.getRemark()));
		itemContent.setTag(item);
		weekUpButton.setTag(item);
	}
}

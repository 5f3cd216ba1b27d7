/*
 * Caches one record row's views; bind sets the icon, the title resource and the comment, while the
 * caller manages the date and both timeline lines.
 */
package com.norvania.baby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.baby.R;
import com.norvania.baby.bean.Record;

class RecordHolder {

	View lineTop;
	View lineBottom;
	ImageView icon;
	TextView date;
	TextView title;
	TextView content;

	public RecordHolder(View root) {
		date = (TextView) root.findViewById(R.id.tv_date);
		icon = (ImageView) root.findViewById(R.id.icon);
		lineTop = root.findViewById(R.id.line_top);
		lineBottom = root.findViewById(R.id.line_bottom);
		title = (TextView) root.findViewById(R.id.tv_title);
		content = (TextView) root.findViewById(R.id.tv_content);
	}

	public void bind(Record item) {
		icon.setImageResource(item.getIcon());
		// The title is set from a string resource ID, not from plain text.
		title.setText(item.getTitleResId());
		content.setText(item.comment);
	}
}

/*
 * Caches a month header's date and age text views at inflation and fills them from a MonthRecord
 * on each bind.
 */
package com.norvania.baby.adapter;

import android.view.View;
import android.widget.TextView;

import com.norvania.baby.R;
import com.norvania.baby.bean.MonthRecord;

class MonthHolder {

	TextView date;
	TextView age;

	MonthHolder(View root) {
		date = (TextView) root.findViewById(R.id.tv_date);
		age = (TextView) root.findViewById(R.id.tv_age);
	}

	void bind(MonthRecord monthRecord) {
		date.setText(monthRecord.date);
		age.setText(monthRecord.age);
	}

}

/*
 * Caches a day row's container for record rows and its divider line, looked up once per inflated
 * view.
 */
package com.norvania.baby.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.norvania.baby.R;

class DayGroupHolder {

	View line;
	LinearLayout itemGroup;

	DayGroupHolder(View root) {
		itemGroup = (LinearLayout) root.findViewById(R.id.item_group);
		line = root.findViewById(R.id.line);
	}
}

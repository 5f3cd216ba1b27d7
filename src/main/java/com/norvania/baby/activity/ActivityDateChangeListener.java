package com.norvania.baby.activity;

import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.DateWheelChangeListener;

import java.util.Calendar;

class ActivityDateChangeListener implements DateWheelChangeListener {
	
	private final SuckleRecordActivity activity;
	
	ActivityDateChangeListener(SuckleRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateWheelChanged(DateWheel dialog, Calendar current) {
		// Any date change refreshes the end summary. The passed calendar is ignored.
		activity.updateEndSummary();
	}

}

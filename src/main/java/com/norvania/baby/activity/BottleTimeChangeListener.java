package com.norvania.baby.activity;

import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.DateWheelChangeListener;

import java.util.Calendar;

class BottleTimeChangeListener implements DateWheelChangeListener {
	
	private final SuckleRecordActivity activity;
	
	BottleTimeChangeListener(SuckleRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateWheelChanged(DateWheel dialog, Calendar current) {
		// Any date change refreshes the bottle summary. The passed calendar is ignored.
		activity.updateBottleSummary();
	}

}

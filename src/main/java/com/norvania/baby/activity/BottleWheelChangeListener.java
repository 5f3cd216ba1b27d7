package com.norvania.baby.activity;

import com.norvania.baby.view.wheel.OnWheelChangeListener;
import com.norvania.baby.view.wheel.WheelView;

class BottleWheelChangeListener implements OnWheelChangeListener {
	
	private final SuckleRecordActivity activity;
	
	BottleWheelChangeListener(SuckleRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Any change of a wheel value refreshes the bottle summary. The old and new values are
		// ignored.
		activity.updateBottleSummary();
	}

}

package com.norvania.baby.activity;

import com.norvania.baby.view.wheel.OnWheelChangeListener;
import com.norvania.baby.view.wheel.WheelView;

class BreastWheelChangeListener implements OnWheelChangeListener {
	
	private final SuckleRecordActivity activity;
	
	BreastWheelChangeListener(SuckleRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Any change of a wheel value refreshes the breast summary. The old and new values are
		// ignored.
		activity.updateBreastSummary();
	}

}

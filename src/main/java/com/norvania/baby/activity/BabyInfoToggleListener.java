/*
 * Click listener that flips the selected state of whichever view was clicked, so that view works
 * as an on/off toggle.
 */
package com.norvania.baby.activity;

import android.view.View;

class BabyInfoToggleListener implements View.OnClickListener {
	
	private final BabyInfoActivity activity;
	
	BabyInfoToggleListener(BabyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setSelected(!v.isSelected());
	}

}

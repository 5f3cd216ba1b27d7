/*
 * Click listener that calls saveBabyInfo on the held EditBirthdayActivity_ for any click,
 * whichever view was clicked.
 */
package com.norvania.baby.activity;

import android.view.View;

class EditBirthdayClickListener implements View.OnClickListener {
	
	private final EditBirthdayActivity_ activity;
	
	EditBirthdayClickListener(EditBirthdayActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveBabyInfo();
	}

}

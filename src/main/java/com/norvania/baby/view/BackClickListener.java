/*
 * Finishes the Activity hosting the header on a back click; the header's context must be an
 * Activity.
 */
package com.norvania.baby.view;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
		final HeaderView headerView;

		BackClickListener(HeaderView headerView) {
			this.headerView = headerView;
		}

		@Override
		public void onClick(View v) {
			((Activity) headerView.getContext()).finish();
		}
	}

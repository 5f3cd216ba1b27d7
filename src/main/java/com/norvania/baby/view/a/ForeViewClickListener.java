/*
 * Forwards clicks on the foreground view to the owning SwipeController's onForeClick, after
 * printing a trace line to standard output.
 */
package com.norvania.baby.view.a;

import android.view.View;

 class ForeViewClickListener implements View.OnClickListener {
    	
    	final SwipeController owner;
    	
       ForeViewClickListener(SwipeController owner){
    		this.owner = owner;
    	}

		@Override
		public void onClick(View view) {
			System.out.println("createForeViewListener onClick");
			owner.onForeClick();
		}
    }

/*
 * Calls, by reflection, a public method of the header's context that takes one View, named by the
 * header's functionOnClick attribute.
 */
package com.norvania.baby.view;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Method;

class MethodInvokeClickListener implements View.OnClickListener {
		final HeaderView headerView;
		private final String methodName;

		MethodInvokeClickListener(HeaderView headerView, String methodName) {
			this.headerView = headerView;
			this.methodName = methodName;
		}

		@Override
		public void onClick(View v) {
			Context context = headerView.getContext();      
			Class contextClass = context.getClass();  
			try {
				Method method = contextClass.getMethod(methodName, View.class);
				method.invoke(context, v);
			} catch (Exception e) {
				// A missing or failing method, or a null name, only prints a stack trace.
				e.printStackTrace();
			}      
		}
	}

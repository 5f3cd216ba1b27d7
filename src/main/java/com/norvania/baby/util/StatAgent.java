/*
 * Puts a gate in front of the TCAgent analytics SDK: each tracking call is forwarded only when the
 * static enabled flag is true. Calls that take an Activity also skip a null activity.
 */
package com.norvania.baby.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

public class StatAgent {

		/**
		 * Package-private and false by default. No code in this class sets it, so tracking calls
		 * do nothing until other code in the package turns it on.
		 */
		static boolean enabled = false;
	
		public static void onResume( Activity activity ){
			if ( activity != null && enabled ){
				TCAgent.onResume(activity);
			}
		}
		
		public static void onPause( Activity activity ){
			if ( activity != null && enabled ){
				TCAgent.onPause(activity);
			}
		}
		
		public static void onPageStart(Activity act, String pageName){
			if ( act != null && enabled ){
				TCAgent.onPageStart(act, pageName);
			}
		}
		
		public static void onPageEnd(Activity act, String pageName){
			if ( act != null && enabled ){
				TCAgent.onPageEnd(act, pageName);
			}
		}
		
		public static void onEvent(Context context, String event){
			if ( enabled ){
				TCAgent.onEvent(context, event);
			}
		}
		
		public static void onEventWithLabel(Context context, String event, String lbl){
			if ( enabled ){
				TCAgent.onEvent(context, event, lbl);
			}
		}
		
		/**
		 * Not gated by enabled, so the SDK is initialized even when tracking is off.
		 */
		public static void initAgent( Application app ){
			TCAgent.init(app);
		}
}

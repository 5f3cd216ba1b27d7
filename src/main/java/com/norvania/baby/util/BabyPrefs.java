/*
 * Reads and writes baby-related SharedPreferences values: the first-open flag, the suckle reminder
 * (time, interval and comment), a counter, the baby's name, birthday and gender, and
 * do-not-disturb settings stored as Gson JSON. Every write goes through commit, so it is finished
 * on disk when the method returns. Readers fall back to fixed defaults when a key is absent. Most
 * methods treat a null Context as a no-op or as the default value.
 */
package com.norvania.baby.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvania.baby.R;
import com.norvania.baby.bean.BabyInfo;
import com.norvania.baby.bean.NotDisturbInfo;
import com.norvania.baby.bean.Remind;

/**
 * Helper specifically for dealing with reading and updating baby specific SharedPreferences.  The actual
 * prefs file is "baby_pref".
 */
public class BabyPrefs {

   /**
    * MODE_PRIVATE limits the file to this app.
    */
   private static SharedPreferences getPrefs( Context context ) {
      return context.getSharedPreferences("baby_pref", Context.MODE_PRIVATE);
   }
   
   public static boolean isFirstOpen( Context context ){
   	// A null context counts as a first open, the same as a key that was never saved.
   	return (context == null) ? true : getPrefs(context).getBoolean("first_open", true);
   }
   
   public static void saveFirstOpen( Context context, boolean first ){
      if ( context != null ) {
         SharedPreferences prefs = getPrefs(context);
         SharedPreferences.Editor editor = prefs.edit();
         editor.putBoolean("first_open", first);
         editor.commit();
      }
     }
   
   /**
    * Only the time is updated, so the stored interval and comment stay as they were.
    */
   public static void saveSuckleRemindTime( Context context, long timestamp ){
   	if ( context != null ) {
         SharedPreferences prefs = getPrefs(context);
         SharedPreferences.Editor editor = prefs.edit();
         editor.putLong("suckle_remind_time", timestamp);
         editor.commit();
      }
   }
   
   /**
    * The interval is stored exactly as given. getSuckleRemindIntervalMillis multiplies it by
    * 60000, so it is measured in minutes.
    */
   public static void saveSuckleRemind( Context context, long timestamp, long interval, String comment){
   	if ( context != null ) {
         SharedPreferences prefs = getPrefs(context);
         SharedPreferences.Editor editor = prefs.edit();
         editor.putLong("suckle_remind_time", timestamp);
         editor.putLong("suckle_remind_interval", interval);
         editor.putString("suckle_remind_comment", comment);
         editor.commit();
      }
   }
   
   public static Remind getSuckleRemind( Context context ){
   	if ( context != null ) {
   		SharedPreferences prefs = getPrefs(context);
   		long remindTime = prefs.getLong("suckle_remind_time", 0);
   		long interval = prefs.getLong("suckle_remind_interval", 0);
   		String comment = prefs.getString("suckle_remind_comment", "");
   		// A remindTime of 0 marks "no reminder", and clearSuckleRemind writes that value, so a
   		// cleared or never-set reminder returns null.
   		if ( remindTime > 0 ){
   			return new Remind(Remind.TYPE_SUCKLE, remindTime, interval, comment);
   		}
   	}
   	return null;
   }
   
   public static void clearSuckleRemind( Context context ){
   	if ( context != null ) {
   		SharedPreferences prefs = getPrefs(context);
   		SharedPreferences.Editor editor = prefs.edit();
   		// The keys are reset to zero and empty values rather than removed, and readers treat those
   		// values as absent.
   		editor.putLong("suckle_remind_time", 0);
   		editor.putLong("suckle_remind_interval", 0);
   		editor.putString("suckle_remind_comment", "");
   		editor.commit();
   	}
   }
   
   public static long getSuckleRemindIntervalMillis( Context context ){
   	if ( context != null ) {
   		SharedPreferences prefs = getPrefs(context);
   		// Example: a stored interval of 30 gives 1,800,000 ms. The product is computed in long
   		// because getLong returns long.
   		return 60*1000*prefs.getLong("suckle_remind_interval", 0);
   	}
   	return 0;
   }
   
   
   public static void increaseNotSuckleRecordCount(Context context) {
	   if ( context != null ) {
         SharedPreferences prefs = getPrefs(context);
         int count = prefs.getInt("preference_not_suckle_record_count", 0);
         // The count starts from 0 when the key is absent, and clearNotSuckleRecordCount sets it
         // back to 0.
         prefs.edit().putInt("preference_not_suckle_record_count", count + 1).commit();
      }
   }
   
   public static int getNotSuckleRecordCount(Context context) {
	   return (context == null) ? 0 : getPrefs(context).getInt("preference_not_suckle_record_count", 0);
   }
   
   public static void clearNotSuckleRecordCount(Context context) {
	   if ( context != null ) {
		   SharedPreferences prefs = getPrefs(context);
		   prefs.edit().putInt("preference_not_suckle_record_count", 0).commit();
      }
   }
   
   public static BabyInfo getBabyInfo(Context context) {
	   BabyInfo babyInfo = null;
	   // The method returns null only for a null context. Otherwise it returns a BabyInfo, filled
	   // with "", 0 and 0 when nothing has been saved.
	   if(context != null){
		   SharedPreferences prefs = getPrefs(context);
		   String name = prefs.getString("preference_baby_name", "");
		   long birthday = prefs.getLong("preference_baby_birthday", 0);
		   int gender = prefs.getInt("preference_baby_gender", 0);
		   babyInfo = new BabyInfo(name, birthday, gender);
	   }
	   return babyInfo;
   }
   
   public static long getBabyBirthday(Context context) {
		// context must be non-null here. The method returns 0 when no birthday has been saved.
		SharedPreferences prefs = getPrefs(context);
		return prefs.getLong("preference_baby_birthday", 0);
   }
   
   public static NotDisturbInfo getNotDisturb( Context context ){
   		// This all-zero value is returned for a null context or when no JSON has been saved.
   		NotDisturbInfo notDisturb = new NotDisturbInfo(0, 0, 0);
   		if ( context != null ) {
   			SharedPreferences prefs = getPrefs(context);
   			String notDisturbJson = prefs.getString("preference_not_disturb", "");
   			if(!TextUtils.isEmpty(notDisturbJson)){
   				Gson gson = new Gson();
   				notDisturb = gson.fromJson(notDisturbJson, NotDisturbInfo.class);
   			}
   		}
   		return notDisturb;
   }
   
   public static void saveNotDisturb( Context context, int not_disturb, long startTime, long endTime){
   		if(context != null){
   			SharedPreferences prefs = getPrefs(context);
   			NotDisturbInfo notDisturb = new NotDisturbInfo(not_disturb, startTime, endTime);
   			Gson gson = new Gson();
   			// The three settings are serialized together into one JSON string under a single key,
   			// which getNotDisturb parses back.
   			String notDisturbJson = gson.toJson(notDisturb);
   			prefs.edit().putString("preference_not_disturb", notDisturbJson).commit();
   		}
   }
   
   public static void saveBabyInfo(Context context, String name, int gender, long birthday){
		if ( context != null ) {
			SharedPreferences prefs = getPrefs(context);
			prefs.edit().putString("preference_baby_name", name)
				.putInt("preference_baby_gender", gender)
				.putLong("preference_baby_birthday", birthday).commit();
			// Logs an analytics event labelled with the formatted birthday after the write.
			// StatAgent drops the event unless analytics is enabled.
			StatAgent.onEventWithLabel(context, context.getString(R.string.td_birthday), 
					TimeUtils.formatDate(birthday, "yyyy年MM月dd日"));
		}
   }
   
}

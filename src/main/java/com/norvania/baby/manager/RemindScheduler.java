/*
 * Schedules and cancels one-shot AlarmManager broadcasts for a single suckle reminder kept in
 * BabyPrefs and for per-vaccine reminders stored as remindTime on vaccine rows. Each alarm's
 * request code is the hash of its message, so an alarm can only be cancelled by rebuilding the
 * same message text. getNextRemind reads both stores and returns the sooner reminder.
 */
package com.norvania.baby.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.norvania.baby.R;
import com.norvania.baby.bean.Remind;
import com.norvania.baby.provider.DbManager;
import com.norvania.baby.provider.model.Vaccine;
import com.norvania.baby.util.BabyPrefs;

import java.util.List;

/**
 * A scheduler manager to manage alarms for remind.
 * 
 */
public class RemindScheduler {

	public static PendingIntent createRemindIntent(Context context, int type,
			String message, int reminderId) {
		Intent intent = new Intent();
		intent.setAction("com.norvania.baby.alarms");
		intent.putExtra("INTENT_TYPE", type);
		intent.putExtra("EXTRA_MESSAGE_KEY", message);
		intent.putExtra("EXTRA_VACCINE_ID_KEY", reminderId);
		// Alarms match on action and request code, not on extras, so reminders with equal message
		// text map to the same PendingIntent. message must be non-null.
		return PendingIntent.getBroadcast(context, message.hashCode(), intent,
				0);
	}

	public static Remind getNextRemind(Context context) {
		Remind vaccineRemind = getVaccineRemind(context); // from db
		Remind suckleRemind = getStoredRemind(context); // from sp
		// A stored suckle reminder that is already in the past is cleared from preferences before
		// the comparison.
		if (suckleRemind != null && suckleRemind.remindTime < System.currentTimeMillis()) { // < now ?
			BabyPrefs.clearSuckleRemind(context);
			suckleRemind = null;
		}
		// The earlier time wins. On a tie the suckle reminder is returned, and null is returned
		// when neither reminder exists.
		if (vaccineRemind != null && suckleRemind != null) {
			return vaccineRemind.remindTime < suckleRemind.remindTime ? vaccineRemind : suckleRemind;
		} else if (vaccineRemind == null) {
			return suckleRemind;
		} else {
			return vaccineRemind;
		}
	}

	public static void cancelVaccineRemind(Context context, int id,
			String message) {
		Vaccine vaccine = RecordHelper.getVaccine(context, id);
		if (vaccine != null) {
			vaccine.remindTime = 0;
			RecordHelper.saveVaccine(context, vaccine);
		}
		// message must be the same text that was given to setVaccineRemind, because the request
		// code comes from it; the stored remindTime is zeroed even if no alarm matches.
		PendingIntent pi = createRemindIntent(context, Remind.TYPE_VACCINE,
				context.getString(R.string.tip_remind_vaccine, message), id);
		cancelAlarm(context, pi);
	}

	public static void setSuckleRemind(Context context, long remindTime) {
		PendingIntent pi = createRemindIntent(context, Remind.TYPE_SUCKLE,
				context.getString(R.string.tip_remind_suckle), -1);
		scheduleAlarm(context, remindTime, pi);
	}

	public static void setSuckleRemindWithInterval(Context context,
			long startTime, long interval, String message) {
		cancelSuckleRemind(context); // cancel previous remind settings.
		if (startTime > 0) {
			final long current = System.currentTimeMillis();
			// Moves startTime to within the next day. At 20:00, a start of today 08:00 becomes
			// tomorrow 08:00, and a start 26 hours ahead moves back to 2 hours ahead. interval and
			// message are only stored here.
			long remindTime = startTime;
			if (remindTime < current) { // 用户设定的提醒时间不知道对应哪一天，默认对应明天
				remindTime += 24 * 60 * 60 * 1000; // make remind timer to
													// tomorrow
			} else if (remindTime - current > 24 * 60 * 60 * 1000) { // 也可能对应昨天
				remindTime -= 24 * 60 * 60 * 1000; // move remind timer back
													// by one day
			}
			BabyPrefs.saveSuckleRemind(context, remindTime, interval, message);
			setSuckleRemind(context, remindTime);
		} else {
			// A non-positive start only clears preferences, since the alarm was already cancelled
			// above.
			BabyPrefs.clearSuckleRemind(context);
		}
	}

	public static void cancelSuckleRemind(Context context) {
		BabyPrefs.clearSuckleRemind(context);
		PendingIntent pi = createRemindIntent(context, Remind.TYPE_SUCKLE,
				context.getString(R.string.tip_remind_suckle), -1);
		cancelAlarm(context, pi);
	}

	public static void setVaccineRemind(Context context, long remindTime,
			int id, String message) {
		Vaccine vaccine = DbManager.getInstance(context).findById(id,
				Vaccine.class);
		if (vaccine != null) {
			// Cancelling first saves remindTime 0 through a separately loaded copy, and the update
			// below then overwrites it with the new time, so this order must stay.
			cancelVaccineRemind(context, id, message);
			vaccine.remindTime = remindTime;
			DbManager.getInstance(context).update(vaccine);
			String text = context.getString(R.string.tip_remind_vaccine,
					message);
			// A non-positive time leaves the reminder cleared, with no alarm set.
			if (remindTime > 0) {
				PendingIntent pi = createRemindIntent(context,
						Remind.TYPE_VACCINE, text, id);
				scheduleAlarm(context, remindTime, pi);
			}
		}
	}

	private static void scheduleAlarm(Context context, long remindTime,
			PendingIntent pi) {
		// Past or current times are dropped silently. RTC alarms do not wake the device; they fire
		// when it next wakes.
		if (remindTime > System.currentTimeMillis()) {
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			am.set(AlarmManager.RTC, remindTime, pi);
		}
	}

	private static void cancelAlarm(Context context, PendingIntent pi) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pi);
	}

	public static Remind getStoredRemind(Context context) {
		return BabyPrefs.getSuckleRemind(context);
	}

	public static Remind getVaccineRemind(Context context) {
		Remind remind = null;
		List<Vaccine> vaccines = DbManager.getInstance(context)
				.findWhereOrdered(
						Vaccine.class,
						("remindTime >" + System.currentTimeMillis()), // remindTime > current time.
						"remindTime ASC");
		// Only future remindTimes are queried, in ascending order, so the first row is the soonest
		// vaccine reminder, and its name becomes the comment.
		if (vaccines != null && vaccines.size() > 0) {
			final Vaccine vaccine = vaccines.get(0);
			remind = new Remind(Remind.TYPE_VACCINE, vaccine.id,
					vaccine.remindTime, vaccine.name);
		}
		return remind;
	}

}

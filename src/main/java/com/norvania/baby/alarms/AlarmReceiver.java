/*
 * Handles the alarm broadcast. Outside the do-not-disturb window it opens AlarmActivity when no
 * call is active, or posts a notification when a call is in progress. In either case it then
 * broadcasts a remind-update intent, and for suckle alarms it schedules the next one, so the
 * suckle chain continues even while reminders are silenced.
 */
package com.norvania.baby.alarms;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.norvania.baby.R;
import com.norvania.baby.activity.MainActivity;
import com.norvania.baby.bean.NotDisturbInfo;
import com.norvania.baby.bean.Remind;
import com.norvania.baby.manager.RecordHelper;
import com.norvania.baby.manager.RemindScheduler;
import com.norvania.baby.provider.model.Vaccine;
import com.norvania.baby.util.BabyPrefs;
import com.norvania.baby.util.TimeUtils;
import com.norvania.baby.util.WakeLockManager;

import java.util.Calendar;

/**
 * 接收闹钟广播：空闲时打开提醒界面，通话中则改发通知；免打扰时段内不提醒。
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Used instead of the alarm screen while a call is active. A type of -1 shows nothing; any
     * type other than Remind.TYPE_SUCKLE is treated as a vaccine reminder.
     */
    private void showNotification(Context context, long now, Intent intent) {
        int type = intent.getIntExtra("INTENT_TYPE",
                -1);
        if (type != -1) {
            String title = context.getResources().getString(R.string.app_name);
            Intent notificationIntent = new Intent(context, MainActivity.class);
            // The timestamp prefix makes the text, and so its hash, differ from minute to minute.
            String nowTime = TimeUtils.formatDate(now, "yyyy-MM-dd HH:mm");
            String msg = "";
            if (type == Remind.TYPE_SUCKLE) {
                msg = nowTime + ":"
                        + context.getString(R.string.tip_remind_suckle);
                notificationIntent.putExtra("INTENT_TYPE",
                        Remind.TYPE_SUCKLE);
            } else {
                int vaccineId = intent.getIntExtra(
                        "EXTRA_VACCINE_ID_KEY",
                        -1);
                Vaccine vaccine = RecordHelper.getVaccine(context, vaccineId);
                String vaccineName = null;
                if (vaccine != null) {
                    vaccineName = vaccine.name;
                } else {
                    // Fallback label used when getVaccine finds no record for the id.
                    vaccineName = "疫苗";
                }
                msg = nowTime
                        + ":"
                        + context.getString(R.string.tip_remind_vaccine,
                        vaccineName);
                notificationIntent.putExtra("INTENT_TYPE",
                        Remind.TYPE_VACCINE);
                notificationIntent.putExtra("EXTRA_VACCINE_ID_KEY",
                        vaccineId);
            }
            Notification notification = new Notification();
            notification.icon = R.drawable.ic_launcher;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.tickerText = msg;
            // msg.hashCode() is both the PendingIntent request code and the notification id. A
            // different message posts a separate notification, while the same text in the same
            // minute replaces the earlier one.
            PendingIntent contentIntent = PendingIntent.getActivity(context,
                    msg.hashCode(), notificationIntent,
                    0);
            notification.setLatestEventInfo(context, title, msg, contentIntent);
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(msg.hashCode(), notification);
        }
    }

    @SuppressWarnings("deprecation")
    private void launchAlarm(Context context, Intent intent) {
        Intent activityIntent = new Intent();
        // With the keyguard locked, the shared wake lock is released first; AlarmActivity acquires
        // it again in onResume.
        if (isKeyguardLocked(context)) {
            WakeLockManager.getInstance().release();
        }
        activityIntent.setClass(context, AlarmActivity.class);
        // All extras are copied, so AlarmActivity reads the same type, message and vaccine id.
        activityIntent.putExtras(intent);
        // Required because the activity is started from a receiver context, outside any task.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityIntent);
    }

    /**
     * Returns false when the setting is missing or switched off.
     */
    private boolean isInDoNotDisturb(Context context) {
        boolean isInDoNotDisturb = false;

        NotDisturbInfo notDisturbSet = BabyPrefs.getNotDisturb(context);
        if (notDisturbSet != null && notDisturbSet.isEnable == NotDisturbInfo.ON) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            long currentTime = hour * 60 + minute;
            // Times are minutes since midnight. When start > end the window crosses midnight: with
            // 1320 (22:00) to 420 (07:00), 23:30 gives 1410 >= 1320 and 06:00 gives 360 <= 420, so
            // both fall inside. Both ends are inclusive, and equal start and end never match.
            if (notDisturbSet.startTime > notDisturbSet.endTime) {
                if (currentTime >= notDisturbSet.startTime
                        || currentTime <= notDisturbSet.endTime) {
                    isInDoNotDisturb = true;
                }
            } else if (notDisturbSet.startTime < notDisturbSet.endTime) {
                if (currentTime >= notDisturbSet.startTime
                        && currentTime <= notDisturbSet.endTime) {
                    isInDoNotDisturb = true;
                }
            }
        }
        return isInDoNotDisturb;
    }

    /**
     * Re-arms the suckle alarm one interval from now. With an interval of 3 hours (10,800,000 ms)
     * at time t, the trigger is t + 10,800,000, which is stored and scheduled. An interval of zero
     * or less clears the saved reminder instead.
     */
    private void scheduleNext(Context context) {
        long suckleInterval = BabyPrefs.getSuckleRemindIntervalMillis(context);
        if (suckleInterval > 0) {
            long now = System.currentTimeMillis();
            long triggerTime = suckleInterval + now;
            BabyPrefs.saveSuckleRemindTime(context, triggerTime);
            RemindScheduler.setSuckleRemind(context, triggerTime);
        } else {
            BabyPrefs.clearSuckleRemind(context);
        }
    }

    private static final boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * Only CALL_STATE_IDLE counts as free, so ringing and off-hook both lead to a notification.
     */
    private boolean isCallIdle(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int state = telephonyManager.getCallState();
        return state == TelephonyManager.CALL_STATE_IDLE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if ("com.norvania.baby.alarms".equals(intent.getAction())) {
            if (!isInDoNotDisturb(context)) {
                if (isCallIdle(context)) {
                    launchAlarm(context, intent);
                } else {
                    showNotification(context, System.currentTimeMillis(),
                            intent);
                }
            }
            // Sent for every matching alarm, whether the reminder was suppressed or not.
            context.sendBroadcast(new Intent("com.norvania.baby.update.remind"));
            if (intent.getIntExtra("INTENT_TYPE",
                    -1) == Remind.TYPE_SUCKLE) {
                scheduleNext(context);
            }
        }
    }
}

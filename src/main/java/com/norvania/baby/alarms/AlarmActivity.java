/*
 * Shows a reminder dialog over the lock screen for a suckle or vaccine alarm while a ringtone
 * loops and the phone vibrates. onCreate sets the window flags and creates the handler, then
 * handleIntent either finishes at once or calls showReminder. showReminder shows the dialog,
 * starts sound and vibration and schedules a finish after one minute. Once the activity finishes,
 * onDestroy stops the alarm, drops pending callbacks, releases the wake lock and unregisters the
 * call listener.
 */
package com.norvania.baby.alarms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.norvania.baby.R;
import com.norvania.baby.bean.Remind;
import com.norvania.baby.util.BabyPrefs;
import com.norvania.baby.util.StatAgent;
import com.norvania.baby.util.WakeLockManager;
import com.norvania.baby.view.CustomDialog;

/**
 * 闹钟提醒界面：弹出提醒对话框，并播放铃声和振动。
 */
public class AlarmActivity extends Activity {
    private MediaPlayer mPlayer;
    /**
     * Created in onCreate before handleIntent runs, because showReminder posts the delayed finish
     * onto it.
     */
    private Handler handler;
    private CustomDialog dialog;
    private CallStateListener callStateListener;

    private CustomDialog createVaccineDialog(final int vaccineId, final String msg) {
        final CustomDialog alertDialog = new CustomDialog(this);
        alertDialog.setMessage(msg);
        alertDialog.setLeftButton(R.string.recise_time,
                new VaccineClickListener(this, vaccineId));
        alertDialog.setRightButton(R.string.know, new KnowClickListener(this));
        return alertDialog;
    }

    private CustomDialog createSuckleDialog(final String msg) {
        final CustomDialog alertDialog = new CustomDialog(this);
        alertDialog.setMessage(msg);
        alertDialog.setLeftButton(R.string.immediately_suckle,
                new SuckleClickListener(this));
        alertDialog.setRightButton(R.string.close, new CloseClickListener(this));
        return alertDialog;
    }

    /**
     * Registered only after a reminder is shown; an incoming ring then finishes the activity
     * through CallStateListener.
     */
    private void listenCallState() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        callStateListener = new CallStateListener(this);
        tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void playAlarm(Context context) {
        mPlayer = MediaPlayer.create(context, R.raw.alarm);
        startVibration(context);
        mPlayer.setOnCompletionListener(createCompletionListener());
        mPlayer.start();

    }

    private MediaPlayer.OnCompletionListener createCompletionListener() {
        return new LoopCompletionListener(this);
    }

    /**
     * The pattern alternates pause and vibrate lengths in milliseconds: wait 1000, buzz 500, wait
     * 1000, buzz 100. Repeat index 0 loops it from the start until stopAlarm cancels it.
     */
    private void startVibration(Context context) {
        long[] pattern = new long[]{1000, 500, 1000, 100};
        Vibrator vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, 0);
    }

    private void stopAlarm(Context context) {
        Vibrator vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.cancel();
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
    }

    protected void showReminder(int type, String msg, final int vaccineId) {
        // A dialog already on screen is dismissed, and its pending one-minute finish is cancelled,
        // before the new dialog replaces it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            handler.removeCallbacksAndMessages(null);
        }
        // Each reminder type gets its own dialog and analytics event. For an unknown type with no
        // earlier dialog, dialog stays null and the activity finishes below.
        if (type == Remind.TYPE_SUCKLE) {
            dialog = createSuckleDialog(msg);
            StatAgent.onEvent(this, getString(R.string.suckle_remind));
        } else if (type == Remind.TYPE_VACCINE) {
            dialog = createVaccineDialog(vaccineId, msg);
            StatAgent.onEvent(this, getString(R.string.vaccion_remind));

        }
        if (dialog != null) {
            dialog.show();
            playAlarm(this);
            // 一分钟后自动关闭
            handler.postDelayed(new FinishRunnable(this),
                    DateUtils.MINUTE_IN_MILLIS);
        } else {
            this.finish();
        }
    }

    /**
     * A missing INTENT_TYPE yields -1 and finishes at once. A suckle reminder is suppressed once
     * the stored count reaches 3: a count of 3 finishes silently, while 2 still shows it. The
     * count goes up after every reminder shown here, of either type, and the vaccine id defaults
     * to -1 when absent.
     */
    protected void handleIntent(Intent intent) {
        int type = intent.getIntExtra("INTENT_TYPE",
                -1);
        if (type != -1) {
            if (type == Remind.TYPE_SUCKLE
                    && BabyPrefs.getNotSuckleRecordCount(this) >= 3) {
                this.finish();
            } else {
                String msg = intent.getStringExtra("EXTRA_MESSAGE_KEY");
                int vaccineId = intent.getIntExtra("EXTRA_VACCINE_ID_KEY",
                        -1);
                showReminder(type, msg, vaccineId);
                BabyPrefs.increaseNotSuckleRecordCount(this);
                listenCallState();
            }
        } else {
            this.finish();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |//show when screen lock
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);//dismiss keyguard
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | //open screen
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//keep screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        this.handler = new Handler();
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        WakeLockManager.getInstance().release();
        handler.removeCallbacksAndMessages(null);
        stopAlarm(this);
        if (callStateListener != null) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener,
                    PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    /**
     * Swallows every key, including back, so the reminder is left only through a dialog button, an
     * incoming ring or the one-minute timer.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Takes the shared wake lock each time the activity comes to the front; onDestroy releases it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        WakeLockManager.getInstance().acquire(this);
    }

}

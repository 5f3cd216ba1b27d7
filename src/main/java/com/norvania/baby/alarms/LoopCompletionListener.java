/*
 * Restarts the player each time the clip ends, so the ringtone repeats until stopAlarm stops and
 * releases it.
 */
package com.norvania.baby.alarms;

import android.media.MediaPlayer;

/**
 * 循环播放
 */
class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    final AlarmActivity activity;

    LoopCompletionListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}

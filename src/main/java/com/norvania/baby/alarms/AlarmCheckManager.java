/*
 * Starts an AlarmCheckTask for the given context. refresh creates a new task only when none exists
 * yet or the previous one has finished, so a running check is never doubled through this manager.
 */
package com.norvania.baby.alarms;

import android.content.Context;
import android.os.AsyncTask;

public class AlarmCheckManager {
    public AlarmCheckTask task;

    public static final AlarmCheckManager getInstance() {
        return AlarmCheckHolder.instance;
    }

    public void refresh(Context context) {
        if (task == null || task.getStatus() == AsyncTask.Status.FINISHED) {
            task = new AlarmCheckTask();
            task.execute(new Context[]{context});
        }
    }
}

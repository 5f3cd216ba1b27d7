/*
 * Background task that hands the first context of its argument array to checkAlarms.
 * doInBackground casts the untyped array to Context[] for runChecks.
 */
package com.norvania.baby.alarms;

import android.content.Context;
import android.os.AsyncTask;

public class AlarmCheckTask extends AsyncTask {

    protected Void runChecks(Context... contexts) {
        checkAlarms(contexts[0]);
        return null;
    }

    public void checkAlarms(Context context) {
    }

    @Override
    protected Object doInBackground(Object[] objs) {
        return runChecks((Context[]) objs);
    }
}

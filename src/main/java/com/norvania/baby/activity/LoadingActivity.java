/*
 * Splash screen: onCreate seeds the vaccine data if the database has none, then posts
 * LoadingRunnable to run after 2000 ms. navigateNext opens gender selection on first open and the
 * main screen otherwise, then finishes the splash.
 */
package com.norvania.baby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.norvania.baby.R;
import com.norvania.baby.provider.DbManager;
import com.norvania.baby.util.BabyPrefs;

/**
 * 启动页
 */
public class LoadingActivity extends AnalyticsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        DbManager.getInstance(this).loadVaccinesIfEmpty(this);

        // The Handler binds to the current thread's looper, which in onCreate is the main one.
        new Handler().postDelayed(new LoadingRunnable(this), 2000L);
    }

    final void navigateNext() {
        Intent intent;
        if (BabyPrefs.isFirstOpen(this)) {
            intent = new Intent(this, SelectSexActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}

/*
 * Lets the user pick the baby's birth date on a date wheel that cannot go past the current moment.
 * It then stores that date with the name and gender from the launching intent, opens MainActivity
 * and clears the first-open flag.
 */
package com.norvania.baby.activity;

import android.content.Intent;

import com.norvania.baby.bean.BabyInfo;
import com.norvania.baby.util.BabyPrefs;
import com.norvania.baby.view.wheel.DateWheel;

/**
 * 设置宝宝出生日期
 */
public class BabyInfoSetupActivity extends AnalyticsActivity {

    // 年月日选择控件
    DateWheel babyDateWheel;

    void setupDateWheel() {
        // One timestamp is both the latest selectable date and the initial selection, so the wheel
        // opens on today at its upper limit.
        long now = System.currentTimeMillis();
        babyDateWheel.setEndTime(now);
        babyDateWheel.setCurrentTime(now);
    }

    void saveBabyInfo() {
        // 保存宝宝出生日期
        int gender = getIntent().getIntExtra("baby_gender", BabyInfo.GENDER_GIRL);
        // Gender is GENDER_GIRL when the extra is missing.
        BabyPrefs.saveBabyInfo(this, getIntent().getStringExtra("baby_name"), gender,
                babyDateWheel.getCurrentCalendar().getTimeInMillis());
        // MainActivity is started before the first-open flag is cleared and this screen finishes.
        startActivity(new Intent(this, MainActivity.class));
        BabyPrefs.saveFirstOpen(this, false);
        finish();
    }

}

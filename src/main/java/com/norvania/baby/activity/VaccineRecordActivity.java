/*
 * Edits one vaccine passed as the "vaccine_bean" extra: its vaccination time on one date wheel and
 * an optional reminder time on another, with only one wheel shown at a time. loadVaccine fills the
 * texts and wheels, deriving an unset vaccination time from the baby's birthday and starting the
 * reminder at now. save checks and schedules the reminder only when the reminder date text is
 * non-empty, then stores the vaccination time through RecordHelper and closes.
 */
package com.norvania.baby.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvania.baby.R;
import com.norvania.baby.manager.RecordHelper;
import com.norvania.baby.manager.RemindScheduler;
import com.norvania.baby.provider.model.Vaccine;
import com.norvania.baby.util.BabyPrefs;
import com.norvania.baby.util.TimeUtils;
import com.norvania.baby.view.wheel.DateWheel;

public class VaccineRecordActivity extends SwipeBackActivity implements View.OnClickListener {

    TextView vaccinateDateText;
    TextView remindDateText;
    DateWheel vaccinateWheel;
    private DateWheel remindWheel;
    private View remindLine;
    private Vaccine vaccine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccine_record);
        initViews();
    }

    protected void initViews() {
        vaccinateDateText = (TextView) findViewById(R.id.tv_vaccinate_date);
        remindDateText = (TextView) findViewById(R.id.tv_remind_date);
        vaccinateWheel = (DateWheel) findViewById(R.id.dateWheelVaccinate);
        // The vaccination wheel starts hidden and is shown 100 ms later by the Handler post at the
        // end of initViews.
        vaccinateWheel.setVisibility(View.GONE);
        remindWheel = (DateWheel) findViewById(R.id.dateWheelRemind);
        remindLine = findViewById(R.id.dateWheelLine);


        findViewById(R.id.vaccinate_view).setOnClickListener(this);
        findViewById(R.id.remind_view).setOnClickListener(this);
        // Attached before loadVaccine sets the wheel times, so any notification from
        // setCurrentTime already reaches these listeners.
        vaccinateWheel.setOnDateWheelChanged(new VaccinateDateChangeListener(this));
        remindWheel.setOnDateWheelChanged(new RemindDateChangeListener(this));

        loadVaccine();

        // The Handler is created on the UI thread here, so the posted Runnable also runs on it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                vaccinateWheel.setVisibility(View.VISIBLE);
            }
        }, 100);
    }


    private void loadVaccine() {
        vaccine = (Vaccine) getIntent().getSerializableExtra("vaccine_bean");
        // Without the extra nothing is filled in and vaccine stays null.
        if (vaccine != null) {
            ((TextView) findViewById(R.id.tv_name)).setText(vaccine.name);
            ((TextView) findViewById(R.id.tv_description)).setText(vaccine.description);
            ((TextView) findViewById(R.id.tv_vaccinate_age)).setText(vaccine.getVaccinateAge() + "时接种");

            TextView statusText = (TextView) findViewById(R.id.tv_status);
            boolean isMust = vaccine.isMust();
            statusText.setText(isMust ? "必打" : "收费");
            statusText.setSelected(isMust);

            ((TextView) findViewById(R.id.tv_taboo)).setText(vaccine.taboo);

            // Zero is treated as unset, and the expected time is derived from the stored baby
            // birthday.
            if (vaccine.vaccinateTime == 0) {
                vaccine.vaccinateTime = vaccine.getExpectedVaccinateTimeInMillis(BabyPrefs
                        .getBabyBirthday(this));
            }
            vaccinateDateText.setText(TimeUtils.formatDate(vaccine.vaccinateTime, "yyyy年M月d日 HH:mm"));
            vaccinateWheel.setCurrentTime(vaccine.vaccinateTime);

            long now = System.currentTimeMillis();
            // The reminder wheel cannot go earlier than the moment the screen was filled.
            remindWheel.setBeginTime(now);

            // A stored reminder fills both the text and the wheel. Without one the text stays
            // empty, which save reads as no reminder wanted.
            if (vaccine.remindTime > 0) {
                remindDateText.setText(TimeUtils.formatDate(vaccine.remindTime, "yyyy年M月d日 HH:mm"));
                remindWheel.setCurrentTime(vaccine.remindTime);
            } else {
                remindWheel.setCurrentTime(now);
                remindDateText.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Shows one wheel at a time; the divider line appears only together with the reminder
        // wheel.
        switch (v.getId()) {
            case R.id.vaccinate_view:
                vaccinateWheel.setVisibility(View.VISIBLE);
                remindWheel.setVisibility(View.GONE);
                remindLine.setVisibility(View.GONE);
                break;
            case R.id.remind_view:
                vaccinateWheel.setVisibility(View.GONE);
                remindWheel.setVisibility(View.VISIBLE);
                remindLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void save(View view) {
        // Empty reminder text skips the reminder entirely, and only the vaccination time is saved.
        if (!TextUtils.isEmpty(remindDateText.getText())) {
            long time = remindWheel.getCurrentCalendar().getTimeInMillis();
            // A reminder time in the past cancels the whole save with a toast and keeps the screen
            // open, so the vaccination time is not saved either.
            if (time < System.currentTimeMillis()) {
                Toast.makeText(this, R.string.tip_remind_time_error, Toast.LENGTH_SHORT).show();
                return;
            }
            vaccine.remindTime = time;
            // 设置提醒
            RemindScheduler.setVaccineRemind(this, vaccine.remindTime, vaccine.id, vaccine.name);
        }

        // 接种计划
        vaccine.vaccinateTime = vaccinateWheel.getCurrentCalendar().getTimeInMillis();
        // The vaccination time is always read from the wheel, so a default derived in loadVaccine
        // is stored as well even if the user never changed it.
        RecordHelper.saveVaccine(this, vaccine);

        finish();
    }
}

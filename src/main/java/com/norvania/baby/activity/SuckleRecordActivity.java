package com.norvania.baby.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norvania.baby.R;
import com.norvania.baby.manager.RecordHelper;
import com.norvania.baby.provider.model.SuckleRecord;
import com.norvania.baby.util.StatAgent;
import com.norvania.baby.view.wheel.DateWheel;
import com.norvania.baby.view.wheel.WheelView;
import com.norvania.baby.view.wheel.adapter.WheelArrayAdapter;
import com.norvania.baby.view.wheel.adapter.WheelTextStyle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Records a feeding. Type 0 stores time, side and amount from the begin wheels. Type 1 stores time
 * and volume from the end wheels.
 */
public class SuckleRecordActivity extends SwipeBackActivity {
    /**
     * Built while the instance is constructed. It holds 25 options, 10ml to 250ml, so item i shows
     * (i+1)*10 ml.
     */
    private final String[] volumeNames = buildVolumeNames();
    View leftWheelPanel;
    View rightWheelPanel;
    RadioButton leftRadio;
    RadioButton rightRadio;
    WheelView sideWheel;
    WheelView amountWheel;
    TextView timeSummaryView;
    TextView endSummaryView;
    WheelView volumeWheel;
    DateWheel beginWheel;
    DateWheel endWheel;
    View leftRadioPanel;
    View rightRadioPanel;
    TextView beginDateView;
    TextView endDateView;

    EditText noteEdit;
    String[] sideNames;
    String[] amountNames;
    int recordId;

    /**
     * 设置wheel的样式
     */
    private void configureWheel(WheelView wheel, WheelTextStyle style) {
        // Not cyclic, so scrolling stops at the first and last option.
        wheel.setCyclic(false);
        style.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_size_normal_up));
        style.setTextColor(getResources().getColorStateList(R.color.wheel_text_selector));
    }

    private String[] buildVolumeNames() {
        List<String> list = new ArrayList<>();
        for (int i = 10; i <= 250; i += 10) {
            list.add(i + "ml");
        }
        return list.toArray(new String[]{});
    }

    final void updateBeginSummary() {
        Calendar tcalendar = beginWheel.getCurrentCalendar();
        StringBuilder builder = new StringBuilder();
        // The wheel indexes must stay inside sideNames and amountNames, or this lookup throws.
        builder.append(getString(R.string.time_format, tcalendar.get(Calendar.HOUR_OF_DAY), tcalendar.get(Calendar.MINUTE))).append(" ")
                .append(sideNames[sideWheel.getCurrentItem()]).append(" ").append(amountNames[amountWheel.getCurrentItem()]);
        timeSummaryView.setText(builder.toString());
    }

    final void updateEndSummary() {
        Calendar tcalendar = endWheel.getCurrentCalendar();
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.time_format, tcalendar.get(Calendar.HOUR_OF_DAY), tcalendar.get(Calendar.MINUTE))).append(" ")
                .append(volumeNames[volumeWheel.getCurrentItem()]);
        endSummaryView.setText(builder.toString());
    }

    void initSuckleViews() {
        SuckleRecord suckleRecord = null;
        // A recordId of 0 or less means a new record, so nothing is loaded.
        if (recordId > 0) {
            suckleRecord = RecordHelper.getSuckleRecord(this, recordId);
        }
        Calendar tcalendar = Calendar.getInstance();
        if (suckleRecord != null) {
            tcalendar.setTimeInMillis(suckleRecord.time);
            noteEdit.setText(suckleRecord.comment);
        }
        // Both date labels show the record's day, or today's date for a new record.
        String date = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", Locale.getDefault()).format(tcalendar.getTime());
        beginDateView.setText(date);
        endDateView.setText(date);
        rightRadio.setOnCheckedChangeListener(new LeftRadioCheckedListener(this));
        leftRadio.setOnCheckedChangeListener(new RightRadioCheckedListener(this));
        beginWheel.setOnDateWheelChanged(new SuckleTimeChangeListener(this));
        ActivityWheelScrollListener suckleListener = new ActivityWheelScrollListener(this);
        long now = System.currentTimeMillis();
        beginWheel.setCurrentTime(tcalendar.getTimeInMillis());
        // Neither wheel can go past the moment this screen was set up.
        beginWheel.setEndTime(now);
        WheelArrayAdapter<String> sideAdapter = new WheelArrayAdapter<>(this, sideNames);
        configureWheel(sideWheel, sideAdapter);
        sideWheel.setViewAdapter(sideAdapter);
        sideWheel.addOnWheelChangeListener(suckleListener);
        sideWheel.setCurrentItem(suckleRecord != null ? suckleRecord.side : 0);
        WheelArrayAdapter<String> amountAdapter = new WheelArrayAdapter<>(this, amountNames);
        configureWheel(amountWheel, amountAdapter);
        amountWheel.setViewAdapter(amountAdapter);
        amountWheel.addOnWheelChangeListener(suckleListener);
        // Inverse of save. The index is amount / 5 - 1, so 15 gives item 2.
        amountWheel.setCurrentItem(suckleRecord != null && suckleRecord.type == 0 ? suckleRecord.amount / 5 - 1 : 0);
        endWheel.setOnDateWheelChanged(new ActivityDateChangeListener(this));
        endWheel.setCurrentTime(tcalendar.getTimeInMillis());
        endWheel.setEndTime(now);
        ActivityWheelChangeListener bottleListener = new ActivityWheelChangeListener(this);
        WheelArrayAdapter<String> volumeAdapter = new WheelArrayAdapter<>(this, volumeNames);
        configureWheel(volumeWheel, volumeAdapter);
        volumeWheel.setViewAdapter(volumeAdapter);
        volumeWheel.addOnWheelChangeListener(bottleListener);
        // Inverse of save. The index is amount / 10 - 1, so 120 gives item 11, shown as 120ml.
        volumeWheel.setCurrentItem(suckleRecord != null && suckleRecord.type == 1 ? suckleRecord.amount / 10 - 1 : 0);
        // Summaries are built after the wheels hold their items, so the text matches the loaded
        // record.
        updateEndSummary();
        updateBeginSummary();
        showLeftWheelPanel();
        if (suckleRecord != null) {
            leftRadio.setChecked(suckleRecord.type == 1);
            rightRadio.setChecked(suckleRecord.type == 0);
        }
    }

    void showLeftWheelPanel() {
        leftWheelPanel.setVisibility(View.VISIBLE);
    }

    void showRightWheelPanel() {
        rightWheelPanel.setVisibility(View.VISIBLE);
    }

    public void save(View view) {
        SuckleRecord suckleRecord = new SuckleRecord();
        // A checked right radio means type 0. Every other case, including no radio checked, saves
        // type 1.
        if (rightRadio.isChecked()) {
            suckleRecord.type = 0;
            suckleRecord.time = beginWheel.getCurrentCalendar().getTimeInMillis();
            suckleRecord.side = sideWheel.getCurrentItem();
            // Item i is stored as (i+1)*5, so item 3 saves 20.
            suckleRecord.amount = (amountWheel.getCurrentItem() + 1) * 5;
        } else {
            suckleRecord.type = 1;
            suckleRecord.time = endWheel.getCurrentCalendar().getTimeInMillis();
            suckleRecord.amount = (volumeWheel.getCurrentItem() + 1) * 10;
        }
        // recordId is copied as is, which is 0 for a new record.
        suckleRecord.id = recordId;
        suckleRecord.comment = noteEdit.getText().toString();

        RecordHelper.saveSuckleRecord(this, suckleRecord);

        StatAgent.onEventWithLabel(this, getString(R.string.add_record), getString(R.string.suckle));

        finish();
    }

}

/*
 * Builds two input panels, one for breast feeds and one for bottle feeds, each with a time wheel,
 * option wheels and a summary line, and saves whichever one the checked radio selects.
 * initSuckleViews must run after the views, sideNames, amountNames and recordId are set. It loads
 * an existing record, fills every wheel from that record or from defaults, and attaches listeners
 * so each change rewrites the matching summary. Wheel positions map to stored amounts by fixed
 * steps, 5 per breast item and 10 per bottle item, and save and initSuckleViews must keep the same
 * mapping.
 */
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
 * Records a feeding. A breast feed stores time, side and amount from the breast wheels. A bottle
 * feed stores time and volume from the bottle wheels.
 */
public class SuckleRecordActivity extends SwipeBackActivity {
    /**
     * Bottle volume labels from 10ml to 250ml in steps of 10, 25 entries in all; index i stands
     * for (i + 1) * 10 ml, the same mapping save uses.
     */
    private final String[] volumeNames = buildVolumeNames();
    View breastWheelPanel;
    View bottleWheelPanel;
    RadioButton bottleRadio;
    RadioButton breastRadio;
    WheelView sideWheel;
    WheelView amountWheel;
    TextView breastSummaryView;
    TextView bottleSummaryView;
    WheelView volumeWheel;
    DateWheel breastTimeWheel;
    DateWheel bottleTimeWheel;
    View breastPanel;
    View bottlePanel;
    TextView breastDateView;
    TextView bottleDateView;

    EditText noteEdit;
    String[] sideNames;
    String[] amountNames;
    int recordId;

    /**
     * 设置wheel的样式
     */
    private void configureWheel(WheelView wheel, WheelTextStyle style) {
        // Non-cyclic, so scrolling stops at the first and last items instead of wrapping; text
        // size and color go onto the adapter passed in as the style.
        wheel.setCyclic(false);
        style.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_size_normal_up));
        style.setTextColor(getResources().getColorStateList(R.color.wheel_text_selector));
    }

    /**
     * Runs during field initialization, so it must not touch views or resources; it only appends
     * "ml" to each volume.
     */
    private String[] buildVolumeNames() {
        List<String> list = new ArrayList<>();
        for (int i = 10; i <= 250; i += 10) {
            list.add(i + "ml");
        }
        return list.toArray(new String[]{});
    }

    /**
     * Joins hour:minute from the breast time wheel with the selected side and amount labels,
     * separated by spaces; sideNames and amountNames must have an entry for every wheel index.
     */
    final void updateBreastSummary() {
        Calendar tcalendar = breastTimeWheel.getCurrentCalendar();
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.time_format, tcalendar.get(Calendar.HOUR_OF_DAY), tcalendar.get(Calendar.MINUTE))).append(" ")
                .append(sideNames[sideWheel.getCurrentItem()]).append(" ").append(amountNames[amountWheel.getCurrentItem()]);
        breastSummaryView.setText(builder.toString());
    }

    /**
     * Same layout for the bottle panel: the time, then the selected volume label.
     */
    final void updateBottleSummary() {
        Calendar tcalendar = bottleTimeWheel.getCurrentCalendar();
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.time_format, tcalendar.get(Calendar.HOUR_OF_DAY), tcalendar.get(Calendar.MINUTE))).append(" ")
                .append(volumeNames[volumeWheel.getCurrentItem()]);
        bottleSummaryView.setText(builder.toString());
    }

    void initSuckleViews() {
        SuckleRecord suckleRecord = null;
        if (recordId > 0) {
            suckleRecord = RecordHelper.getSuckleRecord(this, recordId);
        }
        // A new record uses the current time; an edited one uses its stored time for the date
        // labels and for both time wheels.
        Calendar tcalendar = Calendar.getInstance();
        if (suckleRecord != null) {
            tcalendar.setTimeInMillis(suckleRecord.time);
            noteEdit.setText(suckleRecord.comment);
        }
        // Both panels show the same date string, formatted in the default locale from the
        // pattern's year, month and day fields.
        String date = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", Locale.getDefault()).format(tcalendar.getTime());
        breastDateView.setText(date);
        bottleDateView.setText(date);
        breastRadio.setOnCheckedChangeListener(new BreastRadioCheckedListener(this));
        bottleRadio.setOnCheckedChangeListener(new BottleRadioCheckedListener(this));
        breastTimeWheel.setOnDateWheelChanged(new BreastTimeChangeListener(this));
        BreastWheelChangeListener breastListener = new BreastWheelChangeListener(this);
        // now is passed as the end time of both time wheels.
        long now = System.currentTimeMillis();
        breastTimeWheel.setCurrentTime(tcalendar.getTimeInMillis());
        breastTimeWheel.setEndTime(now);
        WheelArrayAdapter<String> sideAdapter = new WheelArrayAdapter<>(this, sideNames);
        configureWheel(sideWheel, sideAdapter);
        sideWheel.setViewAdapter(sideAdapter);
        sideWheel.addOnWheelChangeListener(breastListener);
        sideWheel.setCurrentItem(suckleRecord != null ? suckleRecord.side : 0);
        WheelArrayAdapter<String> amountAdapter = new WheelArrayAdapter<>(this, amountNames);
        configureWheel(amountWheel, amountAdapter);
        amountWheel.setViewAdapter(amountAdapter);
        amountWheel.addOnWheelChangeListener(breastListener);
        // A stored breast amount maps back to a position by amount / 5 - 1, so 15 selects index 2,
        // the inverse of save; a bottle record leaves this wheel at 0.
        amountWheel.setCurrentItem(suckleRecord != null && suckleRecord.type == SuckleRecord.SUCKLE_TYPE_MOTHER ? suckleRecord.amount / 5 - 1 : 0);
        bottleTimeWheel.setOnDateWheelChanged(new BottleTimeChangeListener(this));
        bottleTimeWheel.setCurrentTime(tcalendar.getTimeInMillis());
        bottleTimeWheel.setEndTime(now);
        BottleWheelChangeListener bottleListener = new BottleWheelChangeListener(this);
        WheelArrayAdapter<String> volumeAdapter = new WheelArrayAdapter<>(this, volumeNames);
        configureWheel(volumeWheel, volumeAdapter);
        volumeWheel.setViewAdapter(volumeAdapter);
        volumeWheel.addOnWheelChangeListener(bottleListener);
        // A bottle volume of 50 gives 50 / 10 - 1 = 4, the 50ml label; a breast record leaves this
        // wheel at 0.
        volumeWheel.setCurrentItem(suckleRecord != null && suckleRecord.type == SuckleRecord.SUCKLE_TYPE_BOTTLE ? suckleRecord.amount / 10 - 1 : 0);
        // Both summaries are written once here so each panel shows text before any wheel changes.
        updateBottleSummary();
        updateBreastSummary();
        showBreastWheelPanel();
        // The radios are set only for an edited record; a new record leaves them as they are.
        if (suckleRecord != null) {
            bottleRadio.setChecked(suckleRecord.type == SuckleRecord.SUCKLE_TYPE_BOTTLE);
            breastRadio.setChecked(suckleRecord.type == SuckleRecord.SUCKLE_TYPE_MOTHER);
        }
    }

    void showBreastWheelPanel() {
        breastWheelPanel.setVisibility(View.VISIBLE);
    }

    void showBottleWheelPanel() {
        bottleWheelPanel.setVisibility(View.VISIBLE);
    }

    public void save(View view) {
        SuckleRecord suckleRecord = new SuckleRecord();
        // A checked breast radio saves a breast feed. Every other case, including no radio checked,
        // saves a bottle feed.
        if (breastRadio.isChecked()) {
            suckleRecord.type = SuckleRecord.SUCKLE_TYPE_MOTHER;
            suckleRecord.time = breastTimeWheel.getCurrentCalendar().getTimeInMillis();
            suckleRecord.side = sideWheel.getCurrentItem();
            // Item index 2 saves (2 + 1) * 5 = 15.
            suckleRecord.amount = (amountWheel.getCurrentItem() + 1) * 5;
        } else {
            suckleRecord.type = SuckleRecord.SUCKLE_TYPE_BOTTLE;
            suckleRecord.time = bottleTimeWheel.getCurrentCalendar().getTimeInMillis();
            suckleRecord.amount = (volumeWheel.getCurrentItem() + 1) * 10;
        }
        // recordId is copied even when it is 0, so a new record carries id 0.
        suckleRecord.id = recordId;
        // The note is saved even when empty.
        suckleRecord.comment = noteEdit.getText().toString();

        RecordHelper.saveSuckleRecord(this, suckleRecord);

        StatAgent.onEventWithLabel(this, getString(R.string.add_record), getString(R.string.suckle));

        finish();
    }

}

/*
 * Creates or edits a food record. initIconList builds eight selection markers, initViews attaches
 * the category click handlers, and loadRecord either loads the record named by
 * extra_food_record_id or starts a new one with type -1. onClick moves the visible marker to the
 * tapped category via viewIdToType. save stores the record through RecordHelper, logs an event and
 * closes.
 */
package com.norvania.baby.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norvania.baby.R;
import com.norvania.baby.manager.RecordHelper;
import com.norvania.baby.provider.model.FoodRecord;
import com.norvania.baby.util.StatAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 食物记录页面
 */
public class FoodRecordActivity extends SwipeBackActivity implements View.OnClickListener {

    private EditText remarkEdit;

    private FoodRecord record;

    /**
     * Indexed directly by record.type: type 0 shows the grain marker and type 7 the other marker,
     * so types must stay within 0 to 7 in this order.
     */
    private List<View> selectedIcons;

    private void initIconList() {
        selectedIcons = new ArrayList<View>();
        selectedIcons.add(findViewById(R.id.ic_grain_selected));
        selectedIcons.add(findViewById(R.id.ic_finger_selected));
        selectedIcons.add(findViewById(R.id.ic_fruits_selected));
        selectedIcons.add(findViewById(R.id.ic_juice_selected));
        selectedIcons.add(findViewById(R.id.ic_meat_selected));
        selectedIcons.add(findViewById(R.id.ic_milk_selected));
        selectedIcons.add(findViewById(R.id.ic_vegetables_selected));
        selectedIcons.add(findViewById(R.id.ic_other_selected));
    }

    private void loadRecord() {
        int id = getIntent().getIntExtra("extra_food_record_id", -1);
        // -1 means no id was passed. The lookup can still return null, and in either case a new
        // record is created below.
        if (id != -1) {
            record = RecordHelper.getFoodRecord(this, id);
        }
        if (record != null) {
            selectedIcons.get(record.type).setVisibility(View.VISIBLE);
            remarkEdit.setText(TextUtils.isEmpty(record.comment) ? "" : record.comment);
        } else {
            record = new FoodRecord();
            // -1 marks that no category is chosen; save refuses to store the record while it
            // remains.
            record.type = -1;
        }
    }

    protected void initViews() {
        initIconList();

        remarkEdit = (EditText) findViewById(R.id.et_remark);
        findViewById(R.id.item_grain).setOnClickListener(this);
        findViewById(R.id.item_finger).setOnClickListener(this);
        findViewById(R.id.item_fruits).setOnClickListener(this);
        findViewById(R.id.item_juice).setOnClickListener(this);
        findViewById(R.id.item_meat).setOnClickListener(this);
        findViewById(R.id.item_milk).setOnClickListener(this);
        findViewById(R.id.item_vegetables).setOnClickListener(this);
        findViewById(R.id.item_other).setOnClickListener(this);

        loadRecord();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_food_record);

        initViews();
    }

    /**
     * Maps each category item's view id to its food type; onClick ignores ids that are not in the
     * map.
     */
    private static final HashMap<Integer, Integer> viewIdToType = new FoodCategoryMap();

    @Override
    public void onClick(View v) {
        Integer type = viewIdToType.get(v.getId());
        if (type != null) {
            // Hides the previous marker first so only one stays visible; this step is skipped
            // while nothing is selected.
            if (record.type != -1) {
                selectedIcons.get(record.type).setVisibility(View.GONE);
            }
            selectedIcons.get(type).setVisibility(View.VISIBLE);
            record.type = type;
        }
    }

    public void save(View view) {
        if (record.type == -1) {
            Toast.makeText(this, R.string.tip_no_selected_food, Toast.LENGTH_SHORT).show();
        } else {
            record.comment = remarkEdit.getText().toString().trim();
            // A time of 0 is replaced by the current moment, while a nonzero time, as on a loaded
            // record, is kept.
            if (record.time == 0) {
                record.time = System.currentTimeMillis();
            }

            RecordHelper.saveFoodRecord(this, record);

            StatAgent.onEventWithLabel(this, getString(R.string.add_record), getString(R.string.food));

            finish();
        }
    }
}

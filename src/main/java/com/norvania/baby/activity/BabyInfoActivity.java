/*
 * Edits the stored baby profile. initViews binds the name field, gender toggle and birthday wheel,
 * attaches listeners that receive this activity, and loads the saved BabyInfo into them. save
 * checks the name, writes name, gender and the wheel's birthday back through BabyPrefs, then
 * closes.
 */
package com.norvania.baby.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvania.baby.R;
import com.norvania.baby.bean.BabyInfo;
import com.norvania.baby.util.BabyPrefs;
import com.norvania.baby.util.TimeUtils;
import com.norvania.baby.view.wheel.DateWheel;

/**
 * 宝宝信息设置
 */
public class BabyInfoActivity extends SwipeBackActivity {

    private EditText nameEdit;

    private ImageView genderImage;

    private DateWheel birthdayWheel;

    /**
     * Package-visible, unlike the other views, so other classes in the package can reach it.
     */
    TextView birthdayText;

    private void loadBabyInfo() {
        BabyInfo babyInfo = BabyPrefs.getBabyInfo(this);
        // With no stored profile, the fields keep their layout defaults.
        if (babyInfo != null) {
            // A girl is shown as the selected state
            genderImage.setSelected(babyInfo.gender == BabyInfo.GENDER_GIRL);
            nameEdit.setText(babyInfo.name);

            // The wheel's end bound is set to the current moment before the stored birthday is
            // applied.
            birthdayWheel.setEndTime(System.currentTimeMillis());
            birthdayWheel.setCurrentTime(babyInfo.birthday);

            birthdayText.setText(TimeUtils.formatDate(babyInfo.birthday, "yyyy年M月d日"));
        }
    }

    protected void initViews() {
        nameEdit = (EditText) findViewById(R.id.et_name);
        genderImage = (ImageView) findViewById(R.id.img_gender);
        birthdayWheel = (DateWheel) findViewById(R.id.dateWheel);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);

        genderImage.setOnClickListener(new BabyInfoToggleListener(this));

        birthdayWheel.setOnDateWheelChanged(new BabyInfoWheelListener(this));

        loadBabyInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_baby_setting);

        initViews();
    }

    public void save(View view) {
        // Trimmed first, so a name made only of spaces counts as empty and blocks saving.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入宝宝姓名", Toast.LENGTH_SHORT).show();
            nameEdit.requestFocus();
        } else {
            // Gender is written back with the same mapping used on load: selected means a girl,
            // otherwise a boy. The birthday comes from the wheel, not from the text.
            BabyPrefs.saveBabyInfo(this, name, genderImage.isSelected() ? BabyInfo.GENDER_GIRL : BabyInfo.GENDER_BOY, birthdayWheel.getCurrentCalendar().getTimeInMillis());
            // The screen closes only after a successful save.
            finish();
        }
    }
}

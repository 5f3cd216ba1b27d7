/*
 * First onboarding step: picks the baby's gender, with girl preselected. On next, it passes the
 * gender as baby_gender to the name screen and finishes. The two gender images act as a radio
 * pair, with exactly one selected after onCreate.
 */
package com.norvania.baby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norvania.baby.R;
import com.norvania.baby.bean.BabyInfo;

/**
 * 宝宝性别选择页面
 */
public class SelectSexActivity extends AnalyticsActivity implements View.OnClickListener {

    /**
     * Stays -1 until a selection is made. onCreate selects a girl, so next always sends a gender.
     */
    private int selectedSex = -1;

    /**
     * Their selected states show the current choice, and selectGender keeps exactly one of them
     * selected.
     */
    private ImageView girlImage, boyImage;

    private void selectGender(int sex) {
        // Selecting the gender that is already chosen does nothing.
        if (sex != selectedSex) {
            // This value is sent on as baby_gender.
            boyImage.setSelected(sex == BabyInfo.GENDER_BOY);
            girlImage.setSelected(sex == BabyInfo.GENDER_GIRL);
            selectedSex = sex;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sex);

        girlImage = (ImageView) findViewById(R.id.img_girl);
        boyImage = (ImageView) findViewById(R.id.img_boy);

        findViewById(R.id.btn_next).setOnClickListener(this);
        girlImage.setOnClickListener(this);
        boyImage.setOnClickListener(this);

        // Runs after both images are bound, since selectGender changes them.
        selectGender(BabyInfo.GENDER_GIRL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                Intent intent = new Intent(v.getContext(), EditNameActivity.class);
                // The gender travels only in the intent; nothing is saved at this step.
                intent.putExtra("baby_gender", selectedSex);
                startActivity(intent);
                finish();
                break;
            case R.id.img_girl:
                selectGender(BabyInfo.GENDER_GIRL);
                break;
            case R.id.img_boy:
                selectGender(BabyInfo.GENDER_BOY);
                break;
        }
    }
}

package com.norvania.baby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norvania.baby.R;

/**
 * 宝宝性别选择页面
 */
public class SelectSexActivity extends AnalyticsActivity implements View.OnClickListener {

    /**
     * Stays -1 until a selection is made. onCreate selects 0, so next always sends 0 or 1.
     */
    private int selectedSex = -1;

    private ImageView girlImage, boyImage;

    private void selectGender(int sex) {
        // Tapping the current selection again does nothing.
        if (sex != selectedSex) {
            // 1 selects the boy image and 0 the girl image; this value is sent on as baby_gender.
            boyImage.setSelected(sex == 1);
            girlImage.setSelected(sex == 0);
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

        selectGender(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                Intent intent = new Intent(v.getContext(), EditNameActivity.class);
                intent.putExtra("baby_gender", selectedSex);
                startActivity(intent);
                // Finished so that back from the name page does not return here.
                finish();
                break;
            case R.id.img_girl:
                selectGender(0);
                break;
            case R.id.img_boy:
                selectGender(1);
                break;
        }
    }
}

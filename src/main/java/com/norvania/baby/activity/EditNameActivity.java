/*
 * Second onboarding step: asks for the baby's name. When the name is not blank, it opens the
 * birthday step with the incoming extras, such as baby_gender, plus the trimmed name under
 * baby_name, then finishes itself.
 */
package com.norvania.baby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norvania.baby.R;

/**
 * 宝宝姓名设置页
 */
public class EditNameActivity extends AnalyticsActivity implements View.OnClickListener {

    private EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_name);

        nameEdit = (EditText) findViewById(R.id.ed_name);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = nameEdit.getText().toString().trim();
        // A blank or whitespace-only name shows a toast and refocuses the field instead of moving
        // on.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入宝宝的名字", Toast.LENGTH_SHORT).show();
            nameEdit.requestFocus();
        } else {
            Intent intent = new Intent(v.getContext(), EditBirthdayActivity_.class);
            // Copies every extra from the intent that started this screen.
            intent.putExtras(getIntent());
            intent.putExtra("baby_name", name);
            startActivity(intent);
            finish();
        }
    }
}

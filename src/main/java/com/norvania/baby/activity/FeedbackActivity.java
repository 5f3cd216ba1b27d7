/*
 * Feedback screen with a single text box. send takes the trimmed text and either warns and
 * refocuses the box when it is blank, or offers it to the system share chooser and closes the
 * screen.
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
 * 意见反馈
 */
public class FeedbackActivity extends SwipeBackActivity {

    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);

        // The send method reads this field, so onCreate must run before any send click.
        contentEdit = (EditText) findViewById(R.id.et_feedback);
    }

    /**
     * Called by the header's send button: hands the text to the system's send chooser and
     * finishes; blank text is refused.
     */
    public void send(View v) {
        // Trimming makes text that is only whitespace count as empty, so it gets the same warning.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            contentEdit.requestFocus();
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // With the plain-text type, the chooser lists only apps that accept plain text.
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, content);
            startActivity(Intent.createChooser(intent, getString(R.string.title_feedback)));
            // The screen closes as soon as the chooser starts, whether or not a target is picked.
            finish();
        }
    }
}

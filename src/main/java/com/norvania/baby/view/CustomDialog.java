/*
 * Shows a non-cancelable message dialog with two buttons; each button's handler calls the listener
 * set through setLeftButton or setRightButton with the clicked view id, then dismisses the dialog.
 */
package com.norvania.baby.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.norvania.baby.R;

public class CustomDialog extends Dialog {

    private TextView messageView;
    private Button leftButton;
    private Button rightButton;
    /**
     * Package-visible so the button handlers can read them; when null, a click only dismisses.
     */
    OnClickListener leftListener;
    OnClickListener rightListener;

    public CustomDialog(Context context) {
        super(context, R.style.custom_dialog);
        // The back key cannot cancel it.
        setCancelable(false);
        setContentView(R.layout.dialog_custom);
        // Must follow setContentView, or findViewById finds no views.
        initViews();
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.dialog_message);
        leftButton = (Button) findViewById(R.id.dialog_btn_left);
        rightButton = (Button) findViewById(R.id.dialog_btn_right);
        leftButton.setOnClickListener(new LeftButtonClickListener(this));
        rightButton.setOnClickListener(new RightButtonClickListener(this));
    }

    /**
     * Replaces the label and handler; the text is a string resource id.
     */
    public void setLeftButton(int textId, OnClickListener listener) {
    	leftButton.setText(textId);
    	leftListener = listener;
    }

    public void setMessage(String message) {
    	messageView.setText(message);
    }

    public void setRightButton(int textId, OnClickListener listener) {
    	rightButton.setText(textId);
    	rightListener = listener;
    }

}

/*
 * Handles the dialog's left button: calls the left listener, if set, with the button's view id,
 * then dismisses the dialog.
 */
package com.norvania.baby.view;

import android.view.View;

class LeftButtonClickListener implements View.OnClickListener {
final CustomDialog dialog;

LeftButtonClickListener(CustomDialog dialog) {
    this.dialog = dialog;
}

@Override
public void onClick(View v) {
    if (dialog.leftListener != null) {
        dialog.leftListener.onClick(dialog, v.getId());
    }
    dialog.dismiss();
}
}

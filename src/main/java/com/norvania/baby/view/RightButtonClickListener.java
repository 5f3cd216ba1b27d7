/*
 * Handles the dialog's right button: passes the dialog and the button's view id to the right
 * listener when set, then dismisses.
 */
package com.norvania.baby.view;

import android.view.View;

	class RightButtonClickListener implements View.OnClickListener {
    final CustomDialog dialog;

    RightButtonClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.rightListener != null) {
        	dialog.rightListener.onClick(dialog, v.getId());
        }
        dialog.dismiss();
    }
}

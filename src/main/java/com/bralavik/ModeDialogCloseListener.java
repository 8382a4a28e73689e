/*
 * Click handler that hides the service-mode dialog; the Dialog object is kept, so
 * ModeDialogOpenListener can show it again.
 */
package com.bralavik;

import android.view.View;

class ModeDialogCloseListener implements View.OnClickListener {
    final Activity_MaintenanceAdd activity;

    ModeDialogCloseListener(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.hide();
    }

}

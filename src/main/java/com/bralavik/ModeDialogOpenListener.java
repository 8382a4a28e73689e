/*
 * Click handler that shows the service-mode picker. It builds the picker on first use and reuses
 * the same Dialog afterwards.
 */
package com.bralavik;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

class ModeDialogOpenListener implements View.OnClickListener {
    final Activity_MaintenanceAdd activity;

    ModeDialogOpenListener(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is created once and kept on the activity; the close and select handlers only
        // hide it, so later clicks just show it again.
        if (activity.dialog == null) {
            activity.dialog = new Dialog(activity.activity, R.style.DialogStyleTop);
            View dialogView = LayoutInflater.from(activity.activity).inflate(R.layout.maintenanceadd_dialog_mode, null);
            // A tap on the root view or on the close text dismisses the dialog. The store and
            // express rows go to one select handler, which tells them apart by view id.
            dialogView.setOnClickListener(activity.modeCloseClickListener);
            dialogView.findViewById(R.id.txtClose).setOnClickListener(activity.modeCloseClickListener);
            dialogView.findViewById(R.id.linMaintenanceMode_Store).setOnClickListener(activity.modeSelectClickListener);
            dialogView.findViewById(R.id.linMaintenanceMode_Express).setOnClickListener(activity.modeSelectClickListener);
            activity.dialog.setContentView(dialogView);
        }
        activity.dialog.show();
    }

}

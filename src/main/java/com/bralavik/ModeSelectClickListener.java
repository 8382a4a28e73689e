/*
 * Click handler for the mode dialog rows. Store sets mode 1 and express sets mode 2, and both
 * reset the chosen store to -1. It then hides the dialog, flags the page for refresh and refreshes
 * the car info.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.RefreshFlags;

class ModeSelectClickListener implements View.OnClickListener {
    final Activity_MaintenanceAdd activity;

    ModeSelectClickListener(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linMaintenanceMode_Store:
                activity.maintenanceMode = 1;
                activity.storeId = -1;
                break;
            case R.id.linMaintenanceMode_Express:
                activity.maintenanceMode = 2;
                activity.storeId = -1;
                break;
            // A click from any other view returns early, without closing the dialog or refreshing.
            default:
                return;
        }
        activity.dialog.hide();
        RefreshFlags.maintenanceAddRefresh = true;
        activity.refreshCarInfo();
    }

}

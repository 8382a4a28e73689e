/*
 * Click handler for the service-mode row: mode 1 opens the map at type 1 for the current Mode_ID,
 * and any other mode opens the consignee list.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class ModeClickListener implements View.OnClickListener {
    final Activity_MaintenanceAdd activity;

    ModeClickListener(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The mode is read from maintenanceData's Mode object and the id from modeData;
        // InfoCallback makes both refer to the same object.
        if (activity.maintenanceData.optJSONObject("Mode").optInt("Mode") == 1) {
            IntentHelper.openMapByType(activity.activity, 1, activity.modeData.optString("Mode_ID"));
        } else {
            IntentHelper.openConsigneeList(activity.activity, true);
        }
    }

}

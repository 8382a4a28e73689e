/*
 * Click handler that stores the Maintenance_List entry at the view's tag index as the activity's
 * current item, then opens that item's detail screen.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

import koc.common.utils.StringUtils;

class MaintenanceItemClickListener implements View.OnClickListener {
    final Activity_MaintenanceAdd activity;

    MaintenanceItemClickListener(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentItem = activity.maintenanceData.optJSONArray("Maintenance_List").optJSONObject(StringUtils.ToInt(v.getTag()));
        // When Service is 1, the screen is opened with only the item's id and amount. Any other
        // value opens the editable variant, prefilled with the default merchandise name, photo,
        // price, stock list and unit.
        if (activity.currentItem.optInt("Service") == 1) {
            IntentHelper.openMaintenanceInfoWithAmount(activity.activity, activity.currentItem.optInt("Maintenance_ID"), activity.currentItem.optDouble("Amt"));
        } else {
            IntentHelper.openMaintenanceInfoEditable(activity.activity, activity.currentItem.optInt("Maintenance_ID"), activity.currentItem.optString("Default_Merchandise_Name"), activity.currentItem.optString("Default_Photo"), activity.currentItem.optDouble("Default_Merchandise_Amt"), activity.currentItem.optDouble("Amt"),
                    activity.currentItem.optJSONArray("Default_Merchandise_Stock"), activity.currentItem.optString("Unit"), true);
        }
    }

}

/*
 * Opens the maintenance detail screen for a tapped grid item, passing its Maintenance_ID and
 * service amount.
 */
package com.bralavik;

import android.view.View;
import android.widget.AdapterView;

import com.bralavik.utils.IntentHelper;

import koc.common.utils.StringUtils;

import org.json.JSONObject;

class ManualItemClickListener implements AdapterView.OnItemClickListener
{
    final Activity_Manual manual;

    ManualItemClickListener(Activity_Manual manual)
    {
        this.manual = manual;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        JSONObject item = StringUtils.ToJSONObject(parent.getItemAtPosition(position));
        int maintenanceId = item.optInt("Maintenance_ID");
        // A missing or non-numeric Service_Amt becomes -1. A missing Maintenance_ID becomes 0
        // through optInt's default.
        double serviceAmt = item.optDouble("Service_Amt", -1);
        IntentHelper.openMaintenanceInfoWithAmount(manual.activity, maintenanceId, serviceAmt);
    }
}

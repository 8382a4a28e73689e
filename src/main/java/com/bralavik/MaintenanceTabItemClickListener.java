/*
 * Handles taps on a maintenance grid entry: it reads the tapped JSON entry from the adapter and
 * opens its detail screen with Maintenance_ID and Service_Amt.
 */
package com.bralavik;

import android.view.View;
import android.widget.AdapterView;

import com.bralavik.utils.IntentHelper;

import koc.common.utils.StringUtils;

import org.json.JSONObject;

class MaintenanceTabItemClickListener implements AdapterView.OnItemClickListener {
	Fragment_Main_Maintenance maintenance;
	
	MaintenanceTabItemClickListener(Fragment_Main_Maintenance maintenance) {
		this.maintenance = maintenance;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject maintenanceItem = StringUtils.ToJSONObject(parent.getItemAtPosition(position));
        // Service_Amt falls back to -1 when the entry has no numeric amount, and a missing
        // Maintenance_ID becomes 0.
        IntentHelper.openMaintenanceInfoWithAmount(maintenance.activity, maintenanceItem.optInt("Maintenance_ID"), maintenanceItem.optDouble("Service_Amt", -1));
    }
}

/*
 * Opens the maintenance-add screen with a mileage read from the clicked view's tag, which the
 * schedule adapter sets to the row's Mileage string.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

import koc.common.utils.StringUtils;

class MaintenanceBookClickListener implements View.OnClickListener {
	Fragment_Main_Maintenance maintenance;
	
	MaintenanceBookClickListener(Fragment_Main_Maintenance maintenance) {
		this.maintenance = maintenance;
	}
	
    @Override
    public void onClick(View v) {
        IntentHelper.openMaintenanceAddWithMileage(maintenance.activity, StringUtils.ToInt(v.getTag()));
    }
}

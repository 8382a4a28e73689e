/*
 * Opens the mileage dialog from the fragment's activity on click; the schedule adapter attaches it
 * to each row's current-mileage marker.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class MaintenanceMileageClickListener implements View.OnClickListener {
	Fragment_Main_Maintenance maintenance;
	
	MaintenanceMileageClickListener(Fragment_Main_Maintenance maintenance) {
		this.maintenance = maintenance;
	}
	
    @Override
    public void onClick(View v) {
        IntentHelper.openMileageDialog(maintenance.activity);
    }
}

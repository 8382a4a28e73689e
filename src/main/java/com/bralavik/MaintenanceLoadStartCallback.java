/*
 * Switches the maintenance page header into its loading state as the earliest step of a list load;
 * MaintenanceTabListCallback hides it when the result arrives.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

    class MaintenanceLoadStartCallback implements CallEarliest<ReturnValue> {
    	Fragment_Main_Maintenance maintenance;
    	
    	MaintenanceLoadStartCallback(Fragment_Main_Maintenance maintenance) {
    		this.maintenance = maintenance;
    	}
    	
        @Override
        public void onCallEarliest() {
        	maintenance.header.setLoading(true);
        }
    }

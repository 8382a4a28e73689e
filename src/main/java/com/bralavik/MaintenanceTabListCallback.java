/*
 * Applies a finished maintenance list load on the UI side. It hides the header spinner, then
 * either reports the error and raises the reload flag, or installs the returned array as
 * maintenanceItems and refreshes the list.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.CityManager;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;

import org.json.JSONArray;

    class MaintenanceTabListCallback implements Callback {
    	Fragment_Main_Maintenance maintenance;
    	
    	MaintenanceTabListCallback(Fragment_Main_Maintenance maintenance) {
    		this.maintenance = maintenance;
    	}
    	
        public void handleResult(ReturnValue returnValue) {
        	maintenance.header.hideLoading();
            if (returnValue.HasError) {
                // On failure maintenanceItems keeps its previous content, and only the flag,
                // dialog and toast signal the error.
                RefreshFlags.needReload = true;
                IntentHelper.showNetworkDialog(maintenance.context);
                CommonUtils.showToask(maintenance.context, returnValue.Message);
            } else {
            	maintenance.maintenanceItems = (JSONArray) returnValue.ReturnObject;
            	// With items loaded, for currentPage 1 and no recorded mileage (0 or -1), the
            	// user is asked for mileage.
            	if (maintenance.maintenanceItems.length() > 0 && CityManager.currentPage == 1 && CarInfo.mileage <= 0) {
                    CommonUtils.showToask(maintenance.context, "请设置当前总里程数");
                    IntentHelper.openMileageDialog(maintenance.activity);
                }
                maintenance.maintenanceAdapter.notifyDataSetChanged();
                // Scrolls to the current milestone found by the loader or the adapter; an index of
                // 0 or below becomes 0.
                maintenance.listView.setSelection(maintenance.selectedIndex > 0 ? maintenance.selectedIndex : 0);
            }
        }

        @Override
        public void onCallback(Object result) {
            handleResult((ReturnValue) result);
        }
    }

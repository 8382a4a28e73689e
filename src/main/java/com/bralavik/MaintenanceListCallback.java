/*
 * Applies the maintenance list fetched by MaintenanceListTask. It first hides the header spinner.
 * On error it flags the manual for refresh and shows a network dialog and the message. On success
 * it installs the items, asks for mileage when needed and scrolls to the current item.
 */
package com.bralavik;

import com.bralavik.utils.CarInfo;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;

class MaintenanceListCallback implements Callback {
    final Activity_Manual manual;

    MaintenanceListCallback(Activity_Manual manual) {
        this.manual = manual;
    }

    public void onMaintenanceLoaded(ReturnValue value) {
        manual.header.hideLoading();

        // check the returned state
        if (value.HasError) {
            // The flag leaves the manual marked as needing a reload after a failed fetch.
            RefreshFlags.manualNeedsRefresh = true;
            IntentHelper.showNetworkDialog(manual.context);
            CommonUtils.showToask(manual.context, value.Message);
        } else {
            manual.maintenanceItems = (JSONArray) value.ReturnObject;
            // Mileage is requested only when the list has items, no mileage is recorded (zero or
            // less) and this manual shows the default car.
            if (manual.maintenanceItems.length() > 0 && CarInfo.mileage <= 0 && CarInfo.carId == manual.carId) {
                CommonUtils.showToask(manual.context, "请设置当前总里程数");
                IntentHelper.openMileageDialog(manual.activity);
            }
            manual.listAdapter.notifyDataSetChanged();
            // currentIndex was set by the task; a negative value is clamped to 0 before selecting.
            manual.itemListView.setSelection(manual.currentIndex > 0 ? manual.currentIndex : 0);
        }
    }

    @Override
    public void onCallback(Object value) {
        onMaintenanceLoaded((ReturnValue) value);
    }
}

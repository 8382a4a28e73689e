/*
 * Posts the manual's car id to the maintenance list endpoint as a signed request. On success it
 * puts the data array into the return value and records the index of the first item flagged
 * Current in manual.currentIndex. MaintenanceListCallback then applies the list.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;
import org.json.JSONObject;

class MaintenanceListTask implements Callable {
    final Activity_Manual manual;

    MaintenanceListTask(Activity_Manual manual) {
        this.manual = manual;
    }

    public ReturnValue fetchMaintenanceList() {
        ContentValues params = new ContentValues();
        params.put("car_id", manual.carId);
        JSONObject json = SessionManager.postSigned(manual.context, ApiUrls.MAINTENANCE_LIST_URL, params);
        ReturnValue value = SessionManager.checkResponse(json);

        if (!value.HasError) {
            // the list is handed to the callback, which swaps it in on the main thread
            JSONArray items = json.optJSONArray("data");
            value.ReturnObject = items;

            // find the index of the current maintenance item
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                boolean current = item.optBoolean("Current");
                if (current) {
                    // The loop stops at the first match, so flags false, true, true give index 1;
                    // if no item is Current, currentIndex keeps its earlier value.
                    manual.currentIndex = i;
                    break;
                }
            }
        }

        return value;
    }

    @Override
    public Object call() {
        return fetchMaintenanceList();
    }
}

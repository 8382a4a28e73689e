/*
 * Fetches the current car's maintenance schedule in the background: it posts car_id through
 * SessionManager, checks the response, and on success hands the data array back as the ReturnValue
 * object. It also writes the index of the first item flagged Current into the fragment's
 * selectedIndex, which the callback later uses to scroll the list.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;
import org.json.JSONObject;

    class MaintenanceListLoader implements Callable {
    	Fragment_Main_Maintenance maintenance;
    	
    	MaintenanceListLoader(Fragment_Main_Maintenance maintenance) {
    		this.maintenance = maintenance;
    	}
    	
        public ReturnValue fetchMaintenanceList() {
            ContentValues parameters = new ContentValues();
            parameters.put("car_id", CarInfo.carId);

            JSONObject result = SessionManager.postSigned(maintenance.context, ApiUrls.MAINTENANCE_LIST_URL, parameters);
            ReturnValue rv = SessionManager.checkResponse(result);

            if (!rv.HasError) {
                // The list is replaced only on success, by the callback on the main thread; on
                // error the previous items stay in place.
                JSONArray items = result.optJSONArray("data");
                rv.ReturnObject = items;
                // The scan stops at the first Current item; if no item is flagged, selectedIndex
                // keeps whatever value it had before.
                for (int i = 0; i < items.length(); i++) {
                    if (items.optJSONObject(i).optBoolean("Current")) {
                        maintenance.selectedIndex = i;
                        break;
                    }
                }
            }
            return rv;
        }

        @Override
        public Object call() {
            return fetchMaintenanceList();
        }
    }

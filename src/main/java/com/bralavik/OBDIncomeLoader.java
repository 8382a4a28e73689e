/*
 * Fetches the car's OBD income list in the background by posting car_id through SessionManager and
 * checking the response. On success the data array is written straight to the fragment's
 * incomeData.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

    class OBDIncomeLoader implements Callable {
    	Fragment_Main_OBD obd;
    	
    	OBDIncomeLoader(Fragment_Main_OBD obd) {
    		this.obd = obd;
    	}
    	
        public ReturnValue fetchIncomeList() {
            ContentValues parameters = new ContentValues();
            parameters.put("car_id", CarInfo.carId);

            JSONObject result = SessionManager.postSigned(obd.context, ApiUrls.OBD_INCOME_LIST_URL, parameters);
            ReturnValue rv = SessionManager.checkResponse(result);
            // On error incomeData keeps its previous value, and only the returned ReturnValue
            // carries the failure.
            if (!rv.HasError) {
            	obd.incomeData = result.optJSONArray("data");
            }
            return rv;
        }

        @Override
        public Object call() {
            return fetchIncomeList();
        }
    }

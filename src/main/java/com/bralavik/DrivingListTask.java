/*
 * Fetches the current car's driving records. call() runs fetchDrivingList, which posts fixed
 * paging parameters to the driving-list URL. When checkResponse reports no error, it stores the
 * reply's data object in fragment.drivingData, which MainObdDrivingListCallback renders. The
 * ReturnValue is returned either way.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class DrivingListTask implements Callable {
    final Fragment_Main_OBD fragment;

    DrivingListTask(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call() {
        return fetchDrivingList();
    }

    public ReturnValue fetchDrivingList() {
        ContentValues params = new ContentValues();
        params.put("car_id", CarInfo.carId);
        params.put("P_Get", false);
        params.put("P_MaxCode", "");
        // iDisplayStart 0 with iDisplayLength 10 asks for the first ten records.
        params.put("iDisplayStart", 0);
        params.put("P_Total", 0);
        params.put("iDisplayLength", 10);
        params.put("start", "");
        params.put("end", "");

        JSONObject result = SessionManager.postSigned(fragment.context, ApiUrls.OBD_DRIVING_LIST_URL, params);
        ReturnValue rv = SessionManager.checkResponse(result);
        if (!rv.HasError) {
            fragment.drivingData = result.optJSONObject("data");
        }

        return rv;
    }
}

//    CALLABLE，请求接口，USE DATA
//

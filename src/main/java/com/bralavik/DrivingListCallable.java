/*
 * Fetches the first page of driving records for the current car, with no date range, and on
 * success stores the response's "data" object in activity.drivingListJson for DrivingListCallback
 * to render. The checked ReturnValue is returned in every case.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.SessionManager;

import org.json.JSONObject;

class DrivingListCallable implements Callable {
	final Activity_OBD activity;
	DrivingListCallable(Activity_OBD a) {
		activity = a;
	}
	public ReturnValue loadDrivingList() {
		ContentValues params = new ContentValues();
		params.put("car_id", CarInfo.carId);
		params.put("P_Get", false);
		params.put("P_MaxCode", "");
		// iDisplayStart is the offset and iDisplayLength the page size: 0 and 10 request records 1
		// to 10.
		params.put("iDisplayStart", 0);
		params.put("P_Total", 0);
		params.put("iDisplayLength", 10);
		params.put("start","");
		params.put("end","");
		// The callback only reads drivingListJson when this returns; on an error response the earlier
		// summary stays in place.
		JSONObject js = SessionManager.postSigned(activity.activity, ApiUrls.OBD_DRIVING_LIST_URL, params);
		ReturnValue rv = SessionManager.checkResponse(js);
		if (!rv.HasError) {
			activity.drivingListJson = js.optJSONObject("data");
		}
		return rv;
	}
	@Override
	public Object call() {
		return loadDrivingList();
	}
}

/*
 * Loads the main screen summary for the current car, sending the city coordinates with the car id,
 * and on success stores the response's "data" object in activity.yesterdayJson for
 * MainInfoCallback. On an error response yesterdayJson keeps its earlier value, and only the
 * returned ReturnValue carries the failure.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.SessionManager;

import org.json.JSONObject;

class MainInfoCallable implements Callable {
	final Activity_OBD activity;
	MainInfoCallable(Activity_OBD a) {
		activity = a;
	}
	public ReturnValue loadMainInfo() {
		ContentValues params = new ContentValues();
		params.put("car_id", CarInfo.carId);
		params.put("lat", CityManager.cityLatitude);
		params.put("lon", CityManager.cityLongitude);
		JSONObject js = SessionManager.postSigned(activity.activity, ApiUrls.OBD_MAIN_URL, params);
		ReturnValue rv = SessionManager.checkResponse(js);
		if (!rv.HasError) {
			activity.yesterdayJson = js.optJSONObject("data");
		}
		return rv;
	}
	@Override
	public Object call() {
		return loadMainInfo();
	}
}

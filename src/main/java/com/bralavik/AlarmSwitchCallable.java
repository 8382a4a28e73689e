/*
 * Posts a signed alarm-switch request for the current car, sending the car id, the city
 * coordinates from CityManager and the switch id given at construction. It returns the checked
 * response as a ReturnValue, and call() delegates here, so its Object result is that ReturnValue.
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

class AlarmSwitchCallable implements Callable {
	final Activity_OBD activity;
	final int switchId;
	AlarmSwitchCallable(Activity_OBD a, int id) {
		activity = a;
		switchId = id;
	}
	public ReturnValue sendAlarmSwitch() {
		ContentValues params = new ContentValues();
		params.put("car_id", CarInfo.carId);
		params.put("lat", CityManager.cityLatitude);
		params.put("lon", CityManager.cityLongitude);
		params.put("switch_id", switchId);
		JSONObject js = SessionManager.postSigned(activity.activity, ApiUrls.OBD_ALARM_SWITCH_URL, params);
		ReturnValue rv = SessionManager.checkResponse(js);
		return rv;
	}
	@Override
	public Object call() {
		return sendAlarmSwitch();
	}
}

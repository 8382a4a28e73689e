/*
 * Sends one alarm-switch change to the server for the current car. call() runs postAlarmSwitch,
 * which posts the car id, the city latitude and longitude, and the switch id to the alarm-switch
 * URL, then returns the ReturnValue from checkResponse. The fields are fixed in the constructor,
 * so each change needs its own task.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class AlarmSwitchTask implements Callable {
    final Fragment_Main_OBD fragment;
    final int switchId;

    AlarmSwitchTask(Fragment_Main_OBD fragment, int switchId) {
        this.fragment = fragment;
        this.switchId = switchId;
    }

    @Override
    public Object call() {
        return postAlarmSwitch();
    }

    public ReturnValue postAlarmSwitch() {
        ContentValues params = new ContentValues();
        params.put("car_id", CarInfo.carId);
        params.put("lat", CityManager.cityLatitude);
        params.put("lon", CityManager.cityLongitude);
        params.put("switch_id", switchId);
        JSONObject result = SessionManager.postSigned(fragment.context, ApiUrls.OBD_ALARM_SWITCH_URL, params);
        // Only the checked result goes back to the caller; nothing from the reply is stored on the
        // fragment.
        ReturnValue rv = SessionManager.checkResponse(result);

        return rv;
    }
}

//    CALLABLE，请求接口，USE DATA
//

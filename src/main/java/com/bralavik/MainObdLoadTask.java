/*
 * Background task that posts the current car id and the city coordinates to the OBD main endpoint.
 * When the response has no error, it stores the response's data object on the fragment.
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

class MainObdLoadTask implements Callable {
    final Fragment_Main_OBD fragment;

    MainObdLoadTask(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    public ReturnValue loadObd() {
        ContentValues postData = new ContentValues();
        postData.put("car_id", CarInfo.carId);
        postData.put("lat", CityManager.cityLatitude);
        postData.put("lon", CityManager.cityLongitude);

        JSONObject returnObject = SessionManager.postSigned(fragment.appContext, ApiUrls.OBD_MAIN_URL, postData);
        ReturnValue returnValue = SessionManager.checkResponse(returnObject);
        if (returnValue.HasError) {
        } else {
            // Only a successful response replaces obdData, so on error the earlier value stays; a
            // response with no data key stores null.
            fragment.obdData = returnObject.optJSONObject("data");
        }
        return returnValue;
    }

    @Override
    public Object call() {
        return loadObd();
    }
}

/*
 * Posts the signed add-car request with the model id, year and license held on the license dialog,
 * and returns the checked result for CarAddCallback.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.SessionManager;

class CarAddTask implements Callable {
    final Dialog_CarLicense activity;

    CarAddTask(Dialog_CarLicense activity) {
        this.activity = activity;
    }

    public ReturnValue addCar() {
        ContentValues params = new ContentValues();
        params.put("model_id", activity.modelId);
        params.put("year", activity.year);
        params.put("license", activity.license);

        JSONObject responseObject = SessionManager.postSigned(activity.context,
                ApiUrls.USER_CAR_ADD_URL, params);
        ReturnValue returnValue = SessionManager.checkResponse(responseObject);
        // Only on success is the response's data object loaded into the shared CarInfo state; a
        // failed request does not touch CarInfo here.
        if (!returnValue.HasError) {
            CarInfo.loadFromJson(responseObject.optJSONObject("data"));
        }

        return returnValue;
    }

    @Override
    public Object call() {
        return addCar();
    }

}

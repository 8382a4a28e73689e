/*
 * Posts the signed license update for the dialog's car id and license, and returns the checked
 * result as the task's value.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

class CarLicenseTask implements Callable {
    final Dialog_CarLicense activity;

    CarLicenseTask(Dialog_CarLicense activity) {
        this.activity = activity;
    }

    public ReturnValue submitCarLicense() {
        ContentValues params = new ContentValues();
        params.put("car_id", activity.carId);
        params.put("license", activity.license);

        // This request uses the dialog's activity field as its context, where CarAddTask uses the
        // dialog's context field.
        JSONObject responseObject = SessionManager.postSigned(activity.activity,
                ApiUrls.USER_CAR_LICENSE_URL, params);

        return SessionManager.checkResponse(responseObject);
    }

    @Override
    public Object call() {
        return submitCarLicense();
    }

}

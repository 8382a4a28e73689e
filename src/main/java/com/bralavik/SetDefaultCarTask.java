/*
 * Background step of the set-default flow that posts the tapped car's Car_ID as car_id to the
 * default-car endpoint, then converts the response into a ReturnValue with
 * SessionManager.checkResponse.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class SetDefaultCarTask implements Callable {
    final GarageItemClickListener listener;
    final JSONObject car;

    SetDefaultCarTask(GarageItemClickListener listener, JSONObject car) {
        this.listener = listener;
        this.car = car;
    }

    public ReturnValue requestSetDefault() {
        ContentValues post = new ContentValues();
        // optInt gives 0 when the car JSON lacks Car_ID, and that 0 is sent as it is.
        post.put("car_id", car.optInt("Car_ID"));
        JSONObject response = SessionManager.postSigned(listener.activity.context, ApiUrls.USER_CAR_DEFAULT_URL, post);
        return SessionManager.checkResponse(response);
    }

    @Override
    public Object call() {
        return requestSetDefault();
    }
}

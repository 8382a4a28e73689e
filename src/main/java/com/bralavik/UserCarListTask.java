/*
 * Background task that posts to the car-list endpoint with no post data. On success it stores the
 * response's data array on the fragment.
 */
package com.bralavik;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONException;
import org.json.JSONObject;

class UserCarListTask implements Callable {
    final Fragment_Main_User fragment;

    UserCarListTask(Fragment_Main_User fragment) {
        this.fragment = fragment;
    }

    public ReturnValue loadCars() throws JSONException {
        JSONObject returnObject = SessionManager.postSigned(fragment.context, ApiUrls.USER_CAR_LIST_URL, null);
        ReturnValue returnValue = SessionManager.checkResponse(returnObject);
        if (!returnValue.HasError) {
            // getJSONArray throws JSONException when data is missing or is not an array; call
            // declares the exception and passes it on.
            fragment.carList = returnObject.getJSONArray("data");
        }
        return returnValue;
    }


    @Override
    public Object call() throws JSONException {
        return loadCars();
    }

}

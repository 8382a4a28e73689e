/*
 * Fetches the user's car list with a signed request and, on success, copies the entry whose Car_ID
 * matches the manual's car into manual.carInfo and its Mileage into manual.carMileage.
 */
package com.bralavik;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ManualCarListTask implements Callable {
    final Activity_Manual manual;

    ManualCarListTask(Activity_Manual manual) {
        this.manual = manual;
    }

    public ReturnValue fetchCarList() throws JSONException {
        JSONObject json = SessionManager.postSigned(manual.context, ApiUrls.USER_CAR_LIST_URL, null);
        ReturnValue value = SessionManager.checkResponse(json);

        if (!value.HasError) {
            // getJSONArray throws JSONException when data is missing or not an array, and call
            // passes it on.
            JSONArray data = json.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject car = data.optJSONObject(i);
                // A missing Car_ID or Mileage reads as 0; if several entries match, the last one
                // wins.
                if (car.optInt("Car_ID") == manual.carId) {
                    manual.carInfo = car;
                    manual.carMileage = car.optInt("Mileage");
                }
            }
        }

        return value;
    }

    @Override
    public Object call() throws JSONException {
        return this.fetchCarList();
    }
}

/*
 * Posts the signed mileage update and returns the checked result for MileageCallback.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.SessionManager;

class MileageTask implements Callable {
    final MileageClickListener clickListener;

    MileageTask(MileageClickListener clickListener1) {
        this.clickListener = clickListener1;
    }

    public ReturnValue submitMileage() {

        ContentValues params = new ContentValues();
        // The car id comes from the shared CarInfo, not from the dialog, so the update applies to
        // whichever car CarInfo currently holds.
        params.put("car_id", CarInfo.carId);
        params.put("mileage", clickListener.activity.carMileage);

        JSONObject responseObject = SessionManager.postSigned(clickListener.activity.context,
                ApiUrls.USER_CAR_MILEAGE_URL, params);

        return SessionManager.checkResponse(responseObject);

    }

    @Override
    public Object call() {
        return submitMileage();
    }

}

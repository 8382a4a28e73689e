/*
 * Handles taps on a garage row's select and manual buttons, and only proceeds when a network
 * connection is available. The tag gives the list position. The manual button opens the car's
 * license screen by Car_ID. Any other view starts the set-default flow: it shows progress, posts
 * the request in the background and then applies the result.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.StringUtils;

import org.json.JSONObject;

class GarageItemClickListener implements View.OnClickListener {
    final Activity_Garage activity;

    GarageItemClickListener(Activity_Garage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!IntentHelper.checkNetworkOrShowToast(this.activity.context)) {
            return;
        }
        // The tag here is a list position, unlike the handbook and delete tags, which hold a
        // Car_ID.
        JSONObject car = this.activity.cars.optJSONObject(StringUtils.ToInt(v.getTag()));
        switch (v.getId()) {
            case R.id.ItemManual:
                IntentHelper.openCarLicenseById(this.activity.activity, car.optInt("Car_ID"));
                break;
            default:
                AsyncTaskUtils.doAsync(
                        new ShowProgressCallback(this),
                        new SetDefaultCarTask(this, car),
                        new SetDefaultCarCallback(this, car));
                break;
        }
    }
}

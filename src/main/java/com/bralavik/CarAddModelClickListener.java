/*
 * Handles a tap on a car model entry by opening the car licence screen for that model and year,
 * then finishing the car-add screen.
 */
package com.bralavik;

import android.view.View;

import koc.common.utils.StringUtils;

import org.json.JSONObject;

import com.bralavik.utils.IntentHelper;

final class CarAddModelClickListener implements View.OnClickListener {
    final Activity_CarAdd carAdd;

    CarAddModelClickListener(Activity_CarAdd carAdd) {
        this.carAdd = carAdd;
    }
    @Override
    public void onClick(View view) {
        // The tapped view's tag must convert to a JSON object; a missing ID or Year becomes 0
        // through optInt.
        JSONObject o = StringUtils.ToJSONObject(view.getTag());
        int cartypeId = o.optInt("ID");
        int year = o.optInt("Year");
        IntentHelper.openCarLicense(carAdd.activity, -1, cartypeId, year);
        carAdd.activity.finish();
    }
}

/*
 * Applies the set-default result on the UI thread side. It hides the header's loading state and
 * shows the error message as a toast on failure. On success it loads the car into CarInfo and
 * marks the garage as changed through RefreshFlags.
 */
package com.bralavik;

import com.bralavik.utils.CarInfo;
import com.bralavik.utils.RefreshFlags;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class SetDefaultCarCallback implements Callback {
    final GarageItemClickListener listener;
    final JSONObject car;

    SetDefaultCarCallback(GarageItemClickListener listener, JSONObject car) {
        this.listener = listener;
        this.car = car;
    }

    public void handleResult(ReturnValue result) {
        listener.activity.header.hideLoading();
        if (result.HasError) {
            CommonUtils.showToask(listener.activity.context, result.Message);
        } else {
            CarInfo.loadFromJson(car);
            RefreshFlags.garageDirty = true;
            // In select mode it flags that a car was chosen and closes the garage; otherwise it
            // reloads the list so the rows show the new default.
            if (listener.activity.selectMode) {
                RefreshFlags.carSelected = true;
                listener.activity.finish();
            } else {
                listener.activity.loadCars();
            }
        }
    }

    @Override
    public void onCallback(Object data) {
        handleResult((ReturnValue) data);
    }
}

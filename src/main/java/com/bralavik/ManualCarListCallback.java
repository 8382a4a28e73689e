/*
 * Handles the result of the car list fetch: on error it shows the message and finishes the manual
 * screen, and in every case it then calls refreshCarInfo.
 */
package com.bralavik;

import android.annotation.SuppressLint;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class ManualCarListCallback implements Callback {
    final Activity_Manual manual;

    ManualCarListCallback(Activity_Manual manual) {
        this.manual = manual;
    }

    @SuppressLint("LongLogTag")
    public void onCarListLoaded(ReturnValue value) {
        if (value.HasError) {
            CommonUtils.showToask(manual.context, value.Message);
            manual.finish();
        }

        // refreshCarInfo runs on both paths, including after finish has been requested.
        manual.refreshCarInfo();
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onCallback(Object value) {
        onCarListLoaded((ReturnValue) value);
    }
}

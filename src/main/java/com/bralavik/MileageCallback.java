/*
 * Handles the reply to a mileage save. It hides the loading view and shows the server message on
 * failure. On success it stores the entered mileage in CarInfo and closes the dialog.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.CarInfo;

class MileageCallback implements Callback {
    final MileageClickListener clickListener;

    MileageCallback(MileageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onMileageSaved(ReturnValue result) {
        clickListener.activity.hideLoading();

        if (result.HasError) {
            CommonUtils.showToask(clickListener.activity.context, result.Message);
        } else {
            // The stored value is the one MileageClickListener read before the request, not one
            // taken from the response.
            CarInfo.setMileage(clickListener.activity.carMileage);
            clickListener.activity.finish();
        }
    }

    @Override
    public void onCallback(final Object o) {
        onMileageSaved((ReturnValue) o);
    }

}

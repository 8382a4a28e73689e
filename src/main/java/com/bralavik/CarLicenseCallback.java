/*
 * Handles the reply to a license change from the license dialog. On success it shows a
 * confirmation, marks the garage for refresh and closes the dialog. The cached CarInfo license is
 * updated only when the edited car is the current one.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.CarInfo;
import com.bralavik.utils.RefreshFlags;

class CarLicenseCallback implements Callback {
    final Dialog_CarLicense activity;

    CarLicenseCallback(Dialog_CarLicense activity) {
        this.activity = activity;
    }

    public void onCarLicenseSaved(ReturnValue result) {

        if (result.HasError) {
            CommonUtils.showToask(activity.activity, result.Message);
        } else {
            CommonUtils.showToask(activity.activity, "修改成功");

            if (activity.carId == CarInfo.carId)
                CarInfo.license = activity.license;
            RefreshFlags.garageDirty = true;
            activity.finish();
        }
    }

    @Override
    public void onCallback(final Object o) {
        onCarLicenseSaved((ReturnValue) o);
    }

}

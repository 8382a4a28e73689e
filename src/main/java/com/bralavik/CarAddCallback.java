/*
 * Handles the reply to the add-car request on the license dialog. It always hides the loading view
 * and shows the server message on failure. On success it shows a confirmation, marks the garage as
 * needing refresh and closes the dialog.
 */
package com.bralavik;

import com.bralavik.utils.RefreshFlags;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class CarAddCallback implements Callback {
    final Dialog_CarLicense activity;

    CarAddCallback(Dialog_CarLicense activity) {
        this.activity = activity;
    }

    public void onCarAdded(ReturnValue result) {
        activity.hideLoading();

        if (result.HasError) {
            CommonUtils.showToask(activity.context, result.Message);
        } else {
            CommonUtils.showToask(activity.context, "添加车辆完成");
            RefreshFlags.garageDirty = true;
            activity.finish();
        }
    }

    @Override
    public void onCallback(final Object o) {
        onCarAdded((ReturnValue) o);
    }


}

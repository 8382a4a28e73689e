/*
 * Reads the mileage typed in the dialog. When it is positive and a network is available, the save
 * runs through MileageEarliest, MileageTask and MileageCallback.
 */
package com.bralavik;

import android.view.View;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;
import koc.common.utils.StringUtils;

import com.bralavik.utils.IntentHelper;

class MileageClickListener implements View.OnClickListener {
    final Dialog_CarMileage activity;

    MileageClickListener(Dialog_CarMileage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The parsed value is stored on the dialog so the task and the callback read the same
        // number; zero or negative values are rejected.
        activity.carMileage = StringUtils.ToInt(activity.mileageText.getText());
        if (activity.carMileage <= 0) {
            CommonUtils.showToask(activity.context, "请输入当前公里数");
            return;
        }
        if (IntentHelper.checkNetworkOrShowToast(activity.context)) {
            AsyncTaskUtils.doAsync(new MileageEarliest(this), new MileageTask(this),
                    new MileageCallback(this));
        }
    }

}

/*
 * Lets mileage be edited only for the default car: a click compares the global CarInfo.carId with
 * the manual's car and either opens the mileage dialog or shows a toast.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.CarInfo;
import com.bralavik.utils.IntentHelper;

import koc.common.utils.CommonUtils;

class EditCarClickListener implements View.OnClickListener {
    final Activity_Manual manual;

    EditCarClickListener(Activity_Manual manual) {
        this.manual = manual;
    }

    @Override
    public void onClick(View v) {
        if (CarInfo.carId == manual.carId) {
            IntentHelper.openMileageDialog(manual.activity);
        } else {
            CommonUtils.showToask(manual.context, "不是默认车辆，无法修改");
        }
    }
}

/*
 * Validates the trimmed license entered in the dialog, storing it on the dialog first so the tasks
 * can read it. It then either adds a new car or saves the license of an existing one.
 */
package com.bralavik;

import android.text.TextUtils;
import android.view.View;

import koc.common.utils.CommonUtils;
import koc.common.utils.StringUtils;

class CarLicenseClickListener implements View.OnClickListener {
    final Dialog_CarLicense activity;

    CarLicenseClickListener(Dialog_CarLicense activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.license = activity.licenseEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.license)) {
            CommonUtils.showToask(activity.context, "请输入当前车牌");
            return;
        }
        if (!StringUtils.isCarLicense(activity.license)) {
            CommonUtils.showToask(activity.context, "请输入正确车牌");
            return;
        }

        // A car id of zero or less takes the add path; any positive id updates that car's license.
        if (activity.carId <= 0) {
            activity.addCar();
        } else {
            activity.saveLicense();
        }
    }

}

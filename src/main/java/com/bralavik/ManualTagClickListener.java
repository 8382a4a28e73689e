/*
 * Opens the add-maintenance screen with a mileage read from the clicked view's tag and converted
 * to an int by StringUtils.ToInt.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

import koc.common.utils.StringUtils;

class ManualTagClickListener implements View.OnClickListener {
    final Activity_Manual manual;

    ManualTagClickListener(Activity_Manual manual) {
        this.manual = manual;
    }

    @Override
    public void onClick(View v) {
        IntentHelper.openMaintenanceAddWithMileage(manual.activity, StringUtils.ToInt(v.getTag()));
    }
}

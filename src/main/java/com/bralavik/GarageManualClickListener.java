/*
 * Handles a tap on the handbook icon by opening the manual for the Car_ID that GarageCarAdapter
 * stored in the view's tag.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

import koc.common.utils.StringUtils;

class GarageManualClickListener implements View.OnClickListener {
    final Activity_Garage activity;

    GarageManualClickListener(Activity_Garage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentHelper.openManual(this.activity.activity, StringUtils.ToInt(v.getTag()));
    }
}

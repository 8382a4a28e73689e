/*
 * Opens the store map, passing the store list's current service-grade filter as a string.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class StoreListMapClickListener implements View.OnClickListener {
    final Activity_StoreList activity;

    StoreListMapClickListener(Activity_StoreList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentHelper.openMap(activity.activity, 0, String.valueOf(activity.activityType), "");
    }
}

/*
 * Opens the driving detail screen for a tapped driving-list row by passing 1, the clicked view's
 * tag as a string, and two 0.0 values to IntentHelper.openDrivingInfo.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class MainObdDrivingItemClickListener implements View.OnClickListener {
    final MainObdDrivingListCallback owner;

    MainObdDrivingItemClickListener(MainObdDrivingListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        IntentHelper.openDrivingInfo(owner.fragment.activity, 1, v.getTag().toString(), 0.0, 0.0);
    }
}

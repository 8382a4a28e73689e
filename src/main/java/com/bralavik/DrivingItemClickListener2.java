package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

/**
 * Opens the trip detail for the clicked row, using the row's tag as the id.
 */
class DrivingItemClickListener2 implements View.OnClickListener {
    final DrivingListCallback2 owner;

    DrivingItemClickListener2(DrivingListCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A row with no StatisticsID has a null tag and throws on toString.
        IntentHelper.openDrivingInfo(owner.fragment.activity, 1, v.getTag().toString(), 0.0, 0.0);
    }
}

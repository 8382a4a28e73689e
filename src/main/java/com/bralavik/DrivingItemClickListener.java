/*
 * Opens the trip detail screen in mode 1 for a clicked driving row, passing the clicked view's tag
 * as the trip id and zero coordinates.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class DrivingItemClickListener implements View.OnClickListener{
	final DrivingListCallback parent;
	DrivingItemClickListener(DrivingListCallback drivingListCallback) {
		this.parent = drivingListCallback;
	}
	@Override
	public void onClick(View view) {
		IntentHelper.openDrivingInfo(parent.activity.activity, 1,view.getTag().toString(),0.00,0.00);
	}
	
}

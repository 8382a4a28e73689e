/*
 * Opens the garage list from the owning activity on any click; BaseActivity exposes one shared
 * instance as garageListClickListener.
 */
package com.bralavik.utils;

import android.view.View;
import android.view.View.OnClickListener;

class GarageListClickListener implements OnClickListener {
	final BaseActivity baseActivity;

	GarageListClickListener(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		IntentHelper.openGarageList(baseActivity.activity);
	}
}

/*
 * Opens the garage page with true, the same call BindCarTask makes when carId is not positive;
 * BaseActivity exposes it as carSelectClickListener.
 */
package com.bralavik.utils;

import android.view.View;
import android.view.View.OnClickListener;

class CarSelectClickListener implements OnClickListener {
	final BaseActivity baseActivity;

	CarSelectClickListener(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		IntentHelper.openGarage(baseActivity.activity, true);
	}
}

/*
 * Handles the result of a car deletion for the garage screen: it hides the header loading
 * indicator, then shows the server message on failure, or on success marks the shared refresh
 * flags stale and reloads the car list.
 */
package com.bralavik;

import com.bralavik.utils.RefreshFlags;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class CarDeleteCallback implements Callback {
	final Activity_Garage activity;
	CarDeleteCallback(Activity_Garage activity){this.activity=activity;}

	@Override
	public void onCallback(Object param) {
		handleResult((ReturnValue)param);
	}

	public void handleResult(ReturnValue ret) {
		activity.header.hideLoading();
		if (ret.HasError) {
			CommonUtils.showToask(activity.context, ret.Message);
		} else {
			RefreshFlags.carDataChanged = true;
			RefreshFlags.garageDirty = true;
			RefreshFlags.carCountChanged = true;
			RefreshFlags.carDeleted = true;
			activity.loadCars();
		}
	}
}

/*
 * Opens the default add-maintenance page from the owning activity on click; the clicked view and
 * its tag are not used.
 */
package com.bralavik.utils;

import android.view.View;
import android.view.View.OnClickListener;

class MaintenanceAddClickListener implements OnClickListener {
	final BaseActivity baseActivity;

	MaintenanceAddClickListener(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		IntentHelper.openMaintenanceAddDefault(baseActivity.activity);
	}

}

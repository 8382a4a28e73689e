/*
 * Shows the header loading indicator before the main info request; MainInfoCallback hides it once
 * a non-null result arrives.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class MainCallEarliest implements CallEarliest<ReturnValue> {
	final Activity_OBD activity;
	MainCallEarliest(Activity_OBD a) {
		activity = a;
	}
	@Override
	public void onCallEarliest() {
		activity.header.showLoading();
	}
}

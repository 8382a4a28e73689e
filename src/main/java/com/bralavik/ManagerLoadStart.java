/*
 * Shows the Activity_Manager header's loading indicator as the earliest step of an async load;
 * result callbacks such as StoreInfoCallback hide it.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class ManagerLoadStart implements CallEarliest<ReturnValue> {
	final Activity_Manager owner;

	ManagerLoadStart(Activity_Manager owner) {
		this.owner = owner;
	}

	@Override
	public void onCallEarliest() {
		owner.header.showLoading();
	}

}

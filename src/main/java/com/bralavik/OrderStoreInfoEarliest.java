/*
 * Shows the header loading indicator before the order detail fetch; OrderStoreInfoCallback hides
 * it when the result arrives.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class OrderStoreInfoEarliest implements CallEarliest<ReturnValue> {
	final Activity_OrderStoreInfo activity;
	
	OrderStoreInfoEarliest(final Activity_OrderStoreInfo activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCallEarliest() {
		this.activity.header.showLoading();
	}
}

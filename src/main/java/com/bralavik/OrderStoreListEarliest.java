/*
 * Shows the header loading indicator before an order list page is fetched; OrderStoreListCallback
 * hides it when the page result arrives.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class OrderStoreListEarliest implements CallEarliest<ReturnValue> {
	final Activity_OrderStoreList activity;
	
	OrderStoreListEarliest(final Activity_OrderStoreList activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCallEarliest() {
		this.activity.header.showLoading();
	}
}

/*
 * Opens order details for the order ID held in the clicked view's tag.
 */
package com.bralavik.utils;

import android.view.View;
import android.view.View.OnClickListener;

class OrderInfoClickListener implements OnClickListener {
	final BaseActivity baseActivity;

	OrderInfoClickListener(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		// A null or empty tag gives "", and the click is ignored, so views without an order ID do
		// nothing.
		String orderId = v.getTag() == null ? "" : v.getTag().toString();
		if (!orderId.equals("")) {
			IntentHelper.openOrderInfoById(baseActivity.activity, orderId);
		}
	}

}

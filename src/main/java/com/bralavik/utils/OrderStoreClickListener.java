/*
 * Opens the order store page for the store ID held in the clicked view's tag.
 */
package com.bralavik.utils;

import android.view.View;
import android.view.View.OnClickListener;

class OrderStoreClickListener implements OnClickListener {
	final BaseActivity baseActivity;

	OrderStoreClickListener(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		// A null or empty tag gives "", and the click is ignored, so views without a store ID do
		// nothing.
		String storeId = v.getTag() == null ? "" : v.getTag().toString();
		if (!storeId.equals("")) {
			IntentHelper.openOrderStoreInfo(baseActivity.activity, storeId);
		}
	}

}

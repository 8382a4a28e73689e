/*
 * Handles pull-to-refresh for the order list: a pull marks the list dirty, asks the activity to
 * refresh, and closes the refresh header 1500 ms later through OrderStoreListRefreshStopRunnable.
 */
package com.bralavik;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import com.bralavik.utils.RefreshFlags;

class OrderStoreListRefreshHandler implements PtrHandler {
	final Activity_OrderStoreList activity;
	
	OrderStoreListRefreshHandler(final Activity_OrderStoreList activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefreshBegin(final PtrFrameLayout frame) {
		RefreshFlags.orderStoreListDirty = true;
		activity.refreshIfNeeded();

		// The header closes on this fixed delay, not when the load callback runs.
		activity.refreshLayout.postDelayed(new OrderStoreListRefreshStopRunnable(this), 1500);
	}

	@Override
	public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
		// A pull begins only when the content cannot scroll further up, as decided by the
		// library's default check.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}
}

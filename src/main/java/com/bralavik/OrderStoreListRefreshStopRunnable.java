/*
 * Posted with a delay by OrderStoreListRefreshHandler; when run, it ends the refresh state of the
 * activity's refreshLayout.
 */
package com.bralavik;

class OrderStoreListRefreshStopRunnable implements Runnable {
	final OrderStoreListRefreshHandler refreshHandler;
	
	OrderStoreListRefreshStopRunnable(final OrderStoreListRefreshHandler refreshHandler) {
		this.refreshHandler = refreshHandler;
	}
	
	@Override
	public void run() {
		refreshHandler.activity.refreshLayout.refreshComplete();
	}
}

/*
 * Ends the garage pull-to-refresh animation when the handler's delayed post fires.
 */
package com.bralavik;

class GarageRefreshStopRunnable implements Runnable
{
	final GarageRefreshHandler listener;
	GarageRefreshStopRunnable(GarageRefreshHandler listener){this.listener=listener;}
	@Override
	public void run() {
		listener.activity.refreshLayout.refreshComplete();
	}
}

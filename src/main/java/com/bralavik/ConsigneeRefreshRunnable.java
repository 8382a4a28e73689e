/*
 * Posted by ConsigneeRefreshHandler with a 1.5 second delay, this ends the pull-to-refresh
 * animation on the activity's refresh layout.
 */
package com.bralavik;

class ConsigneeRefreshRunnable implements Runnable {
    final ConsigneeRefreshHandler refreshHandler;

    ConsigneeRefreshRunnable(ConsigneeRefreshHandler consigneeRefreshHandler) {
        this.refreshHandler = consigneeRefreshHandler;
    }

    @Override
    public void run() {
        refreshHandler.consigneeActivity.refreshLayout.refreshComplete();
    }
}

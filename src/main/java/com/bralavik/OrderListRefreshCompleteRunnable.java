/*
 * Ends the pull-to-refresh animation on the order list's refresh layout; OrderListRefreshHandler
 * posts it with a delay.
 */
package com.bralavik;

final class OrderListRefreshCompleteRunnable implements Runnable {
    final OrderListRefreshHandler refreshHandler;

    OrderListRefreshCompleteRunnable(OrderListRefreshHandler refreshHandler) {
        this.refreshHandler = refreshHandler;
    }
    @Override
    public void run() {
        refreshHandler.orderList.refreshLayout.refreshComplete();
    }
}

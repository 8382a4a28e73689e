/*
 * Drives pull-to-refresh on the order list. A pull is allowed only when the content can be pulled
 * down. A refresh sets the order list refresh flag, reloads the orders and schedules the end of
 * the animation.
 */
package com.bralavik;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

import com.bralavik.utils.RefreshFlags;

final class OrderListRefreshHandler implements in.srain.cube.views.ptr.PtrHandler {
    final Activity_OrderList orderList;

    OrderListRefreshHandler(Activity_OrderList orderList) {
        this.orderList = orderList;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        RefreshFlags.orderListRefresh = true;
        orderList.reloadOrders();
        // The animation ends after a fixed 1500 ms, however long reloadOrders takes.
        orderList.refreshLayout.postDelayed(new OrderListRefreshCompleteRunnable(this), 1500);
    }
}

/*
 * Shows the order list header's loading indicator as the earliest step of an asynchronous order
 * list request.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

final class OrderListLoadingStartCallback implements CallEarliest<ReturnValue> {
    final Activity_OrderList orderList;

    OrderListLoadingStartCallback(Activity_OrderList orderList) {
        this.orderList = orderList;
    }
    @Override
    public void onCallEarliest() {
        orderList.header.showLoading();
    }
}

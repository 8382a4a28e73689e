/*
 * Runs before the cancellation request and switches the order screen header into its loading state
 * until OrderCancelCallback hides it.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

final class OrderCancelStartLoading implements CallEarliest<ReturnValue> {
    final Activity_OrderInfo orderInfo;

    OrderCancelStartLoading(Activity_OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
    @Override
    public void onCallEarliest() {
        orderInfo.header.setLoading(true);
    }

}

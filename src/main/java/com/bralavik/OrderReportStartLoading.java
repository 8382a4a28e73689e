/*
 * Turns on the order report header's loading indicator as the first step of its async load.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class OrderReportStartLoading implements CallEarliest<ReturnValue> {

    final Activity_OrderReport activity;

    OrderReportStartLoading(Activity_OrderReport activity) {
        this.activity = activity;
    }

    @Override
    public void onCallEarliest() {
        activity.header.setLoading(true);
    }

}

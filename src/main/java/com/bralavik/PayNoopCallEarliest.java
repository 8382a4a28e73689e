/*
 * Pre-execute step that does nothing, so a task using it starts without a loading indicator.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class PayNoopCallEarliest implements CallEarliest<ReturnValue> {
    final Activity_StoreServicePay storeServicePay;

    PayNoopCallEarliest(Activity_StoreServicePay activityStoreServicePay) {
        this.storeServicePay = activityStoreServicePay;
    }

    @Override
    public void onCallEarliest() {
    }
}

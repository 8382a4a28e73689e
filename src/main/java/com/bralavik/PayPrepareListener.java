/*
 * Pre-execute step of the payment task. It turns on the header loading indicator before the order
 * is submitted.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class PayPrepareListener implements CallEarliest<ReturnValue> {
    final PayButtonClickListener payClickListener;

    PayPrepareListener(PayButtonClickListener payBtnClick) {
        this.payClickListener = payBtnClick;
    }

    @Override
    public void onCallEarliest() {
        payClickListener.storeServicePay.header.setLoading(true);
    }
}

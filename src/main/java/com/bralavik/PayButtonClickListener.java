/*
 * Pay button handler. It checks that at least 1 remains after the selected coupons and maps the
 * checked payment option to payType. If a network is available, it runs the submit task made of
 * PayPrepareListener, PayOrderSubmitCall and PayResultCallback.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;

class PayButtonClickListener implements View.OnClickListener {
    final Activity_StoreServicePay storeServicePay;

    PayButtonClickListener(Activity_StoreServicePay activityStoreServicePay) {
        this.storeServicePay = activityStoreServicePay;
    }

    @Override
    public void onClick(View view) {
        // For example, a totalPrice of 50 with 49.5 in coupons leaves 0.5, so payment is refused.
        if ((storeServicePay.totalPrice - storeServicePay.selectedCouponTotal) < 1) {
            CommonUtils.showToask(storeServicePay.context, "每个订单至少需要支付1元");
            return;
        }
        // WeChat is checked first, so if both boxes are ticked payType becomes 1.
        // PayResultCallback branches on this value.
        if (this.storeServicePay.wechatCheckbox.getChecked()) {
            this.storeServicePay.payType = 1;
        } else if (this.storeServicePay.alipayCheckbox.getChecked()) {
            this.storeServicePay.payType = 2;
        } else {
            CommonUtils.showToask(this.storeServicePay.context, "请选择支付方式");
            return;
        }
        if (IntentHelper.checkNetworkOrShowDialog(storeServicePay.context)) {
            AsyncTaskUtils.doAsync(
                    new PayPrepareListener(this),
                    new PayOrderSubmitCall(this),
                    new PayResultCallback(this));
        }
    }
}

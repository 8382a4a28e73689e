/*
 * Confirm handler of the amount dialog on the service payment screen. It validates the typed
 * amount and stores it as totalPrice, then shows it with two decimals, hides the dialog and
 * rechecks the coupon selection.
 */
package com.bralavik;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.text.DecimalFormat;

import koc.common.utils.CommonUtils;

class PayAmountClickListener implements View.OnClickListener {
    final Activity_StoreServicePay storeServicePay;

    PayAmountClickListener(Activity_StoreServicePay activityStoreServicePay) {
        this.storeServicePay = activityStoreServicePay;
    }

    @Override
    public void onClick(View view) {
        EditText txtPayAmt = (EditText) storeServicePay.dialogView.findViewById(R.id.txtPayAmt);
        if (!TextUtils.isEmpty(txtPayAmt.getText().toString())) {
            Double price = Double.valueOf(txtPayAmt.getText().toString());
            // The amount must be positive, not below couponTotal, and under one million. For
            // example, with couponTotal 20 an amount of 15 is rejected, while 20 and 99.5 are
            // accepted.
            if (price < storeServicePay.couponTotal || price <= 0) {
                CommonUtils.showToask(storeServicePay.context, "对不起，请不要低于" + storeServicePay.couponTotal + "");
            } else if (price >= 1000000) {
                CommonUtils.showToask(storeServicePay.context, "对不起，订单暂不支持百万金额");
            } else {
                storeServicePay.totalPrice = price;
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                // The 0.00 pattern shows 99.5 as 99.50.
                storeServicePay.priceText.setText(decimalFormat.format(storeServicePay.totalPrice) + "");
                storeServicePay.payDialog.hide();
                storeServicePay.updateCouponChecks(true);
            }
            return;
        }
        CommonUtils.showToask(storeServicePay.context, "请输入支付金额");
    }
}

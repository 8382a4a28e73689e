/*
 * Background step of the payment task. It posts the service id, the full totalPrice, a use_amt of
 * 0, the pay type and the checked coupon ids to the submit endpoint. On success it keeps the
 * returned Order_ID on the activity, passes Pay_Config on as ReturnObject for PayResultCallback,
 * and reloads the red package info.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class PayOrderSubmitCall implements Callable{
    final PayButtonClickListener payClickListener;

    PayOrderSubmitCall(PayButtonClickListener payBtnClick) {
        this.payClickListener = payBtnClick;
    }

    public ReturnValue submitOrder() {

        ContentValues params = new ContentValues();

        params.put("service_id", this.payClickListener.storeServicePay.serviceId);

        params.put("price", this.payClickListener.storeServicePay.totalPrice);

        params.put("use_amt", 0);

        // pay_type is read again from the checkboxes instead of from payType, in the same
        // WeChat-first order, so the two values agree.
        if (this.payClickListener.storeServicePay.wechatCheckbox.getChecked()) {
            params.put("pay_type", 1);
        } else if (payClickListener.storeServicePay.alipayCheckbox.getChecked()) {
            params.put("pay_type", 2);
        }
        // Comma-separated list of the checked red packages
        String redpackageList = "";
        // Checked coupons with IDs 3, 7 and 12 produce "3,7,12"; if none is checked, an empty
        // string is sent.
        if (payClickListener.storeServicePay.couponArray != null && payClickListener.storeServicePay.couponArray.length() > 0) {
            for (int ii = 0; ii < payClickListener.storeServicePay.couponArray.length(); ii++) {
                JSONObject couponInfo = payClickListener.storeServicePay.couponArray.optJSONObject(ii);
                if (couponInfo.optBoolean("Checked")) {
                    if (redpackageList.length() > 0) {
                        redpackageList += ",";
                    }
                    redpackageList += couponInfo.optInt("ID") + "";
                }
            }
        }
        params.put("redpackage_list", redpackageList);
        JSONObject response = SessionManager.postSigned(payClickListener.storeServicePay.context,
                ApiUrls.STORE_SERVICE_SUBMIT_URL, params);
        ReturnValue validate = SessionManager.checkResponse(response);
        if (!validate.HasError) {
            JSONObject submitOK = response.optJSONObject("data");
            payClickListener.storeServicePay.orderId = submitOK.optString("Order_ID");
            validate.ReturnObject = submitOK.opt("Pay_Config");
            // This reload runs inside the same call, before the callback receives the result.
            SessionManager.loadRedPackageInfo(payClickListener.storeServicePay.context);
        }
        return validate;
    }

    @Override
    public Object call() {
        return submitOrder();
    }
}

/*
 * Handles the order submit result. On error it hides the loading indicator and toasts the message.
 * On success it starts the payment chosen by payType, using the Pay_Config passed on by
 * PayOrderSubmitCall.
 */
package com.bralavik;

import com.tencent.mm.sdk.modelpay.PayReq;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class PayResultCallback implements Callback {
    final PayButtonClickListener payClickListener;

    PayResultCallback(PayButtonClickListener payBtnClick) {
        this.payClickListener = payBtnClick;
    }

    public void handlePayResult(ReturnValue result) {
        // The loading indicator is hidden only on error; both success branches leave it showing.
        if (result.HasError) {
            this.payClickListener.storeServicePay.header.hideLoading();
            CommonUtils.showToask(this.payClickListener.storeServicePay.context, result.Message);
        } else {
            switch (this.payClickListener.storeServicePay.payType) {
                case 1:
                    // For payType 1, Pay_Config must be a JSON object. Its fields are copied into
                    // a WeChat SDK PayReq, which is sent through wxApi.
                    JSONObject payConfig = (JSONObject) result.ReturnObject;
                    PayReq req = new PayReq();
                    req.appId = payConfig.optString("appid");
                    req.partnerId = payConfig.optString("partnerid");
                    req.prepayId = payConfig.optString("prepayid");
                    req.packageValue = payConfig.optString("package");
                    req.nonceStr = payConfig.optString("noncestr");
                    req.timeStamp = payConfig.optString("timestamp");
                    req.sign = payConfig.optString("paySign");
                    this.payClickListener.storeServicePay.wxApi.sendReq(req);
                    break;
                case 2:
                    // For payType 2, Pay_Config is passed as a string to payAlipay together with
                    // the activity's payResultHandler. Any other payType value does nothing.
                    this.payClickListener.storeServicePay.payAlipay(this.payClickListener.storeServicePay.payResultHandler, result.ReturnObject.toString());
                    break;
            }
        }
    }

    @Override
    public void onCallback(Object result) {
        handlePayResult((ReturnValue)result);
    }
}

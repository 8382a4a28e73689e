/*
 * Acts on the order submission result. On error it clears loading and shows the message; on
 * success it starts payment for the chosen pay type. For WeChat it copies the Pay_Config fields
 * into a PayReq and sends it through the activity's WeChat API. For Alipay it passes the config
 * string and PayResultHandler to payAlipay.
 */
package com.bralavik;

import com.tencent.mm.sdk.modelpay.PayReq;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class SubmitCallback implements Callback {
    final SubmitClickListener listener;

    SubmitCallback(SubmitClickListener listener) {
        this.listener = listener;
    }

    public void handleResult(ReturnValue result)
    {
        if (result.HasError) {
            listener.activity.header.hideLoading();
            CommonUtils.showToask(listener.activity.context, result.Message);
        }
        else {
            // Loading is not cleared on success; on the Alipay path, PayResultHandler hides it
            // when the result message arrives.
            switch (listener.activity.payType) {
                case 1:
                    // 微信支付
                    JSONObject map = (JSONObject)result.ReturnObject;
                    PayReq req = new PayReq();
                    req.appId = map.optString("appid");
                    req.partnerId = map.optString("partnerid");
                    req.prepayId = map.optString("prepayid");
                    req.packageValue = map.optString("package");
                    req.nonceStr = map.optString("noncestr");
                    req.timeStamp =	map.optString("timestamp");
                    // The signature is read from the paySign key, while the other fields use
                    // all-lowercase keys.
                    req.sign = map.optString("paySign");
                    listener.activity.wxApi.sendReq(req);
                    break;
                case 2:
                    // 支付宝
                    listener.activity.payAlipay(listener.activity.payResultHandler, result.ReturnObject.toString());
                    break;
            }
        }
    }

    @Override
    public void onCallback(Object result) {
        handleResult((ReturnValue)result);
    }

}

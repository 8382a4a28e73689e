/*
 * Handles the result of sending a verification code. On error it shows the message; otherwise it
 * focuses the code field, tells the user which kind of code was sent, and advances smsType so
 * sends alternate between SMS and voice.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class PhoneCodeSendCallback implements Callback {

    final PhoneSendClickListener owner;

    final String phone;

    PhoneCodeSendCallback(PhoneSendClickListener owner, String phone){
        this.owner = owner;
        this.phone = phone;
    }

    public void handleResult(ReturnValue result){
        if (result.HasError){
            CommonUtils.showToask(this.owner.activity.context, result.Message);
            return;
        }

        // 获得焦点
        this.owner.activity.verifyCodeInput.requestFocus();

        JSONObject returnObject = (JSONObject)result.ReturnObject;
        // Odd smsType reports an SMS code and even reports a voice call; for example 1 reports
        // SMS, then the increment below makes it 2, so the next report is voice.
        if (this.owner.activity.smsType % 2 == 1){
            CommonUtils.showToask(this.owner.activity.context, "短信验证码已发送至" + this.phone);   // 发送验证码类型：短信

        } else {
            CommonUtils.showToask(this.owner.activity.context, "稍后你将收到一条语音验证,请注意接听");   // 发送验证码类型：语音
        }
        this.owner.activity.smsType ++;// 每发送一次验证码，对执行次数加一处理，奇数与偶数获取短信和语音
    }

    public void onCallback(Object result){
        handleResult((ReturnValue)result);
    }
}

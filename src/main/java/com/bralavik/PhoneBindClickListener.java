/*
 * Checks the phone change form on click. Only when every check passes does it start the bind task,
 * with a loading start step, the bind request and its result handler.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserInfo;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;
import koc.common.utils.StringUtils;

/**
 * 绑定号码（更换手机号）
 */
class PhoneBindClickListener implements View.OnClickListener {

    final Dialog_Phone dialog;

    PhoneBindClickListener(Dialog_Phone dialog){ this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        // 获取手机和验证码
        String phone = this.dialog.phoneInput.getText().toString().trim();
        // Checks run in order and each failure shows a message and stops, so no request is sent
        // until the phone format, the current-phone check, the code format and the network all
        // pass.
        if (!StringUtils.isMobileNO(phone)){
            CommonUtils.showToask(this.dialog.context, "请输入正确的手机号");
            this.dialog.phoneInput.setFocusable(true);
            return;
        }
        // 校验是否为当前手机号
        if (UserInfo.phone.equalsIgnoreCase(phone)){
            CommonUtils.showToask(this.dialog.context, "该手机号已为当前用户");
            return;
        }

        String code = this.dialog.verifyCodeInput.getText().toString().trim();
        if  (!StringUtils.isVerifyCode(code)){
            CommonUtils.showToask(this.dialog.context, "验证失败");
            return;
        }

        // 检测网络状况
        if (IntentHelper.checkNetworkOrShowDialog(this.dialog.context) == false) {
            return;
        }

        AsyncTaskUtils.doAsync(
                new ProgressStartCallback(this),
                new PhoneBindCallable(this, phone, code),
                new PhoneBindCallback(this));
    }
}

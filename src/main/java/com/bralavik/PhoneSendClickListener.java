/*
 * Starts sending a verification code to a new phone number. The trimmed input must be a valid
 * mobile number and must differ from the logged-in UserInfo phone. The network check may show a
 * dialog.
 */
package com.bralavik;

import android.view.View;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;
import koc.common.utils.StringUtils;

import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserInfo;

class PhoneSendClickListener implements View.OnClickListener {
    final Dialog_Phone activity;

    PhoneSendClickListener(Dialog_Phone activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final String phone = activity.phoneInput.getText().toString().trim();

        if (!StringUtils.isMobileNO(phone)) {
            CommonUtils.showToask(activity.context, "请输入正确的手机号");
            activity.phoneInput.requestFocus();
        } else if (UserInfo.phone.equalsIgnoreCase(phone)) {
            CommonUtils.showToask(activity.context, "您现在已经用此手机登录了");
        } else if (IntentHelper.checkNetworkOrShowDialog(activity.context)) {
            // The countdown runnable is posted before the request is started, so it begins before
            // any reply arrives.
            activity.handler.post(activity.countdownRunnable);

            AsyncTaskUtils.doAsync(new PhoneSendEarliest(this),
                    new PhoneSendTask(this, phone),
                    new PhoneCodeSendCallback(this, phone)
            );
        }
    }
}

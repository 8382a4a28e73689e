/*
 * Checks the order form, in this order, before starting submission: a valid mobile number, a
 * chosen mode, at least 1 left to pay after red packages, and a payment method. The first check
 * that fails stops with a toast or a prompt. When all pass and the network is up, it runs
 * SubmitCallable with the trimmed phone number.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;
import koc.common.utils.StringUtils;

class SubmitClickListener implements View.OnClickListener {
    final Activity_MaintenanceAdd activity;

    SubmitClickListener(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.mobileText.getText().toString().trim();
        if (!StringUtils.isMobileNO(phone)) {
            CommonUtils.showToask(activity.context, "请输入正确的手机号码");
            activity.mobileText.requestFocus();
            return;
        }
        // With no mode chosen, it clicks the mode edit view to prompt a choice instead of showing
        // a toast.
        if (activity.modeData.optInt("Mode_ID") <= 0) {
            activity.modeEditView.performClick();
            return;
        }
        // 必须 选择对应选项
        if (activity.totalAmount - activity.couponAmount < 1) {
            CommonUtils.showToask(activity.context, "请选择保养项目(每笔订单除去红包至少支付 ￥1.00 元)");
            return;
        }
        // 支付方式
        if (activity.wechatCheckbox.getChecked()) {
            activity.payType = 1;
        } else if (activity.alipayCheckbox.getChecked()) {
            activity.payType = 2;
        } else {
            CommonUtils.showToask(activity.context, "请选择支付方式");
            return;
        }
        if (IntentHelper.checkNetworkOrShowToast(activity.context))
            AsyncTaskUtils.doAsync(new SubmitStartCallback(this), new SubmitCallable(this, phone), new SubmitCallback(this));
    }

}

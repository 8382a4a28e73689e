/*
 * Handler for two kinds of messages on the maintenance order page. A message with what 1 carries
 * an Alipay result string: the handler clears loading, marks order info, order list and red
 * envelope list for refresh, and then acts on the status. A message with what 2 carries whether
 * Alipay can be used, tested through the object's string form, and the handler rewires the Alipay
 * row and checkbox to match.
 */
package com.bralavik;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bralavik.alipay.AlipayResult;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;

import koc.common.utils.CommonUtils;

class PayResultHandler extends Handler {
    final Activity_MaintenanceAdd activity;

    PayResultHandler(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.header.hideLoading();
                AlipayResult alipayResult = new AlipayResult((String)msg.obj);
                alipayResult.parse();
                String resultStatus = alipayResult.getResultStatus();
                // The refresh flags are set before the status is checked, so other screens reload
                // even when payment is cancelled or pending.
                RefreshFlags.orderInfoRefresh = true;
                RefreshFlags.envelopeListDirty = true;
                RefreshFlags.orderListRefresh = true;
                // Status "9000" shows a success toast, opens the order detail for orderId and
                // closes this page. "8000" only says the result is being confirmed, and any other
                // status is reported as cancelled; in both of those cases the page stays open.
                if (TextUtils.equals(resultStatus, "9000")) {
                    CommonUtils.showToask(activity.context, "支付成功");
                    IntentHelper.openOrderInfoById(activity.activity, activity.orderId);
                    activity.finish();
                } else {
                    if (TextUtils.equals(resultStatus, "8000"))
                        CommonUtils.showToask(activity.context, "支付结果确认中");
                    else
                        CommonUtils.showToask(activity.context, "支付取消");
                }
                break;
            case 2:
                // Anything other than a case-insensitive "true" unchecks and disables Alipay and
                // routes its clicks to the not-installed toast.
                if (!msg.obj.toString().equalsIgnoreCase("true")) {
                    activity.alipayCheckbox.setChecked(false);
                    activity.alipayCheckbox.setEnabled(false);
                    activity.alipayPayLayout.setOnClickListener(activity.alipayMissingClickListener);
                    activity.alipayCheckbox.setOnClickListener(activity.alipayMissingClickListener);
                } else {
                    // Alipay is preselected only when WeChat is not already checked, so an
                    // existing WeChat choice is kept.
                    if (!activity.wechatCheckbox.getChecked())
                        activity.alipayCheckbox.setChecked(true);
                    activity.alipayPayLayout.setOnClickListener(activity.payMethodClickListener);
                    activity.alipayCheckbox.setOnClickListener(activity.payMethodClickListener);
                }
                break;
        }
    }

}

/*
 * Click handler that only shows a toast asking the user to install the mobile Alipay app;
 * PayResultHandler attaches it to the Alipay row and checkbox when Alipay is unavailable.
 */
package com.bralavik;

import android.view.View;

import koc.common.utils.CommonUtils;

class AlipayNotInstalledListener implements View.OnClickListener {
    final Activity_MaintenanceAdd activity;

    AlipayNotInstalledListener(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.showToask(activity.context, "请先安装手机端支付宝");
    }

}

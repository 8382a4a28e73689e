/*
 * Click handler that only shows a toast asking the user to install WeChat and turn on its payment
 * feature.
 */
package com.bralavik;

import android.view.View;

import koc.common.utils.CommonUtils;

class WechatNotInstalledListener implements View.OnClickListener {
    final Activity_MaintenanceAdd activity;

    WechatNotInstalledListener(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.showToask(activity.context, "请先安装微信并开通支付功能");
    }

}

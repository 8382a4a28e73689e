/*
 * Click handler that makes the payment choice exclusive: it unchecks both WeChat and Alipay, then
 * checks the one whose row or checkbox was tapped.
 */
package com.bralavik;

import android.view.View;

class PayTypeClickListener implements View.OnClickListener {
    final Activity_MaintenanceAdd activity;

    PayTypeClickListener(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.wechatCheckbox.setChecked(false);
        activity.alipayCheckbox.setChecked(false);
        // A click from any other view leaves both methods unchecked.
        switch (v.getId()) {
            case R.id.relPay_Wechat:
            case R.id.cbPay_Wechat:
                activity. wechatCheckbox.setChecked(true);
                break;
            case R.id.relPay_Alipay:
            case R.id.cbPay_Alipay:
                activity.alipayCheckbox.setChecked(true);
                break;
        }
    }

}

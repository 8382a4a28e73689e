/*
 * Click handler that toggles the red package at the view's tag index in Red_Package and refreshes
 * the total. It refuses to apply a package that would leave less than 1 to pay.
 */
package com.bralavik;

import android.view.View;

import koc.common.module.Module_Checkbox;
import koc.common.utils.CommonUtils;
import koc.common.utils.StringUtils;

import org.json.JSONObject;

class RedPackageCheckListener implements View.OnClickListener {
    final Activity_MaintenanceAdd activity;

    RedPackageCheckListener(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        JSONObject packageItem = activity.maintenanceData.optJSONArray("Red_Package").optJSONObject(StringUtils.ToInt(v.getTag()));
        if (packageItem != null) {
            Module_Checkbox checkbox = (Module_Checkbox)v;
            // Unchecking is always allowed; checking needs totalAmount - couponAmount - Price >=
            // 1. For example, with a total of 30 and 20 in coupons, a price of 9 leaves 1 and is
            // allowed, but a price of 10 leaves 0 and is refused.
            if (checkbox.getChecked() || !(activity.totalAmount - activity.couponAmount - packageItem.optDouble("Price") < 1)) {
                try {
                    // Only the JSON Checked flag is set, to the opposite of the checkbox's current
                    // state; the view itself is not toggled here.
                    packageItem.put("Checked", !checkbox.getChecked());
                } catch (Exception ex) {
                    CommonUtils.showToask(activity.context, ex.getMessage());
                    ex.printStackTrace();
                    return;
                }
                activity.updateTotal(false);
            } else {
                CommonUtils.showToask(activity.context, "每个订单至少需要支付1元");
            }
        }
    }

}

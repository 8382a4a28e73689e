/*
 * Click handler for a coupon checkbox. The view tag indexes couponArray, the item's Checked field
 * is flipped, and the screen recomputes its totals through updateCouponChecks(false).
 */
package com.bralavik;

import android.view.View;

import koc.common.module.Module_Checkbox;
import koc.common.utils.CommonUtils;
import koc.common.utils.StringUtils;

import org.json.JSONObject;

class PayItemCheckListener implements View.OnClickListener {
    final Activity_StoreServicePay storeServicePay;

    PayItemCheckListener(Activity_StoreServicePay activityStoreServicePay) {
        this.storeServicePay = activityStoreServicePay;
    }

    @Override
    public void onClick(final View view) {
        JSONObject userReward = storeServicePay.couponArray.optJSONObject(StringUtils.ToInt(view.getTag()));
        if (userReward != null) {
            Module_Checkbox checkbox = (Module_Checkbox) view;
            // Only checking a coupon is guarded: it is refused if less than 1 would remain. For
            // example, a total of 30 with 20 already selected and a coupon of 10 leaves 0.
            // Unchecking skips this check.
            if (!checkbox.getChecked() && (storeServicePay.totalPrice - storeServicePay.selectedCouponTotal - userReward.optDouble("Price")) < 1) {
                CommonUtils.showToask(storeServicePay.context, "每个订单至少需要支付1元");
                return;
            }
            try {
                userReward.put("Checked", !checkbox.getChecked());
            } catch (Exception e) {
                CommonUtils.showToask(storeServicePay.context, e.getMessage());
                e.printStackTrace();
                return;
            }
            storeServicePay.updateCouponChecks(false);
        }
    }
}

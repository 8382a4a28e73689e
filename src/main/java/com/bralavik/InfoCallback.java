/*
 * Renders the loaded maintenance data onto Activity_MaintenanceAdd once InfoCallable returns. It
 * hides the loading indicator, then either shows the error and closes the activity, or fills in
 * the tips, phone, service mode and red-package list. Last, it refreshes the mode text and
 * rebuilds the item list. Each coupon row it creates is tagged with its array index so that
 * RedPackageCheckListener can find the matching JSON entry.
 */
package com.bralavik;

import android.view.View;
import android.widget.TextView;

import com.bralavik.utils.RedEnvelopeState;

import koc.common.asynctask.Callback;
import koc.common.module.Module_Checkbox;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;
import org.json.JSONObject;

class InfoCallback implements Callback {
    final Activity_MaintenanceAdd activity;

    InfoCallback(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    public void handleInfo(ReturnValue result)
    {
        // The indicator is hidden before branching so it is cleared on both the error and the
        // success path.
        activity.header.hideLoading();
        if (result.HasError) {
            CommonUtils.showToask(activity.context, result.Message);
            activity.finish();
        } else {
            // optString returns "" for a missing key, so a missing and an empty ActivityTips both
            // hide the banner.
            if (activity.maintenanceData.optString("ActivityTips").equalsIgnoreCase(""))
                activity.activityText.setVisibility(View.GONE);
            else
                activity.activityText.setText(activity.maintenanceData.optString("ActivityTips"));
            activity.payTipsText.setText(activity.maintenanceData.optString("PayTips"));
            activity.mobileText.setText(activity.maintenanceData.optString("Phone"));
            // modeData is the same JSON object as maintenanceData's Mode; ModeClickListener and
            // SubmitClickListener read its Mode_ID later.
            activity.modeData = activity.maintenanceData.optJSONObject("Mode");
            JSONArray tp = activity.maintenanceData.optJSONArray("Red_Package");
            // Old coupon rows are removed before rebuilding so that reloading does not duplicate
            // them.
            activity.couponList.removeAllViews();
            if (tp != null && tp.length() > 0){
                // Prices are summed for the header: packages of 5.0 and 10.0 give "总计 ￥15.0".
                double total = 0;
                for (int i = 0; i < tp.length(); i++) {
                    JSONObject item = tp.optJSONObject(i);
                    View pops = View.inflate(activity.context, R.layout.maintenanceadd_temp_couponlist, null);
                    ((TextView)pops.findViewById(R.id.txtRedPackageName)).setText(item.optString("Name") + (!item.optString("Expire").equals("") ? (" 有效期至：" + item.optString("Expire")) : ""));
                    Double amt = item.optDouble("Price");
                    ((TextView)pops.findViewById(R.id.txtRedPackagePrice)).setText("￥" + amt);
                    total += amt;
                    Module_Checkbox cb = (Module_Checkbox)pops.findViewById(R.id.cbCheck);
                    // The tag is the index into Red_Package, which RedPackageCheckListener uses to
                    // toggle the same entry.
                    cb.setTag(i);
                    cb.setOnClickListener(activity.couponClickListener);
                    activity.couponList.addView(pops);
                }
                ((TextView)activity.findViewById(R.id.linCouponSumPrice)).setText( "{fa-caret-right} 养车红包 : 总计 ￥" + total);
                activity.couponLayout.setVisibility(View.VISIBLE);
                activity.couponList.setVisibility(View.VISIBLE);
                activity.couponGetView.setVisibility(View.GONE);
            } else if (RedEnvelopeState.available) {
                activity.couponLayout.setVisibility(View.VISIBLE);
                activity.couponList.setVisibility(View.GONE);
                activity.couponGetView.setVisibility(View.VISIBLE);
            } else {
                activity.couponLayout.setVisibility(View.GONE);
            }
            // Both calls run only on success, after modeData and the coupon rows are in place.
            activity.updateModeText();
            activity.buildItemList();
        }
    }

    @Override
    public void onCallback(Object result) {
        handleInfo((ReturnValue)result);
    }

}

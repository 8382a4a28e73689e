/*
 * Opens the detail screen for a tapped maintenance item in the order grid, reading the item's JSON
 * from the adapter. Service items open with only their id and service amount. Other items also
 * pass name, icon, merchandise amount and the stock array, followed by an empty string.
 */
package com.bralavik;

import android.view.View;
import android.widget.AdapterView;

import koc.common.utils.StringUtils;

import org.json.JSONObject;

import com.bralavik.utils.IntentHelper;

final class OrderMaintenanceItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_OrderInfo orderInfo;

    OrderMaintenanceItemClickListener(Activity_OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition returns the adapter's entry for this position, which is then converted
        // to a JSON object.
        JSONObject item = StringUtils.ToJSONObject(parent.getItemAtPosition(position));
        if (item.optInt("Service") == 1) {
            IntentHelper.openMaintenanceInfoWithAmount(orderInfo.activity, item.optInt("Maintenance_ID"), item.optDouble("Service_Amt"));
        } else {
            IntentHelper.openMaintenanceInfo(orderInfo.activity, item.optInt("Maintenance_ID"), item.optString("Merchandise_Name"), item.optString("Icon"), item.optDouble("Merchandise_Amt"), item.optDouble("Service_Amt"), item.optJSONArray("Merchandise_Stock"), "");
        }
    }
}

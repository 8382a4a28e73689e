/*
 * Opens an order screen when an order row's info area is tapped, using the "<Order_ID>/<flag>" tag
 * that OrderListAdapter sets on that view; a missing or empty tag does nothing.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class OrderItemClickListener implements View.OnClickListener {

    final Activity_OrderList activity;

    OrderItemClickListener(Activity_OrderList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String tagString = "";
        if (view.getTag() == null) {
            tagString = "";
        } else {
            tagString = view.getTag().toString();
        }

        if (!tagString.equals("")) {
            String[] infoCollection = tagString.trim().split("/");
            // Flag "1" opens order info and any other flag opens store info; e.g. "A12/1" opens
            // order info for "A12".
            if (infoCollection[1].equals("1")) {
                IntentHelper.openOrderInfoById(activity.activity, infoCollection[0]);
            } else {
                IntentHelper.openOrderStoreInfo(activity.activity, infoCollection[0]);
            }
        }
    }

}

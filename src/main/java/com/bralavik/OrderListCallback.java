/*
 * Handles each finished order page from OrderListLoader on the activity: it clears the loading
 * flag and spinner and toasts the message on error. Otherwise it advances pageOffset, appends the
 * page to ordersJson, sets allLoaded on a short page, and rebuilds the month sections before
 * refreshing the adapter.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderListCallback implements Callback {

    final Activity_OrderList activity;

    OrderListCallback(Activity_OrderList activity) {
        this.activity = activity;
    }

    public void handleOrders(ReturnValue returnValue) {
        activity.loadingInProgress = false;
        activity.header.hideLoading();

        if (returnValue.HasError) {
            CommonUtils.showToask(activity.context, returnValue.Message);

        } else {
            activity.pageOffset = activity.pageOffset + 1;
            // A page without its order array counts as empty.
            JSONArray orders = returnValue.ReturnObject == null ? new JSONArray() : (JSONArray)returnValue.ReturnObject;
            // A page shorter than pageSize ends paging, e.g. size 10 with 7 orders; an exactly
            // full last page needs one more, empty, request.
            if (orders.length() < activity.pageSize) {
                activity.allLoaded = true;
            }

            for (int j = 0; j < orders.length(); j++) {
                JSONObject orderJson = orders.optJSONObject(j);
                activity.ordersJson.put(orderJson);
            }

            if (activity.ordersJson.length() > 0) {
                activity.buildMonthSections();
                activity.orderListAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onCallback(Object returnValue) {
        handleOrders((ReturnValue)returnValue);
    }

}

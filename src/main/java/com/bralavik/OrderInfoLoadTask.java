/*
 * Fetches one order in the background: it posts the activity's order id, signed, to the order info
 * URL, and when checkResponse finds no error it stores the reply's "data" object in orderJson
 * before returning the result to OrderInfoBindCallback.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONException;
import org.json.JSONObject;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

final class OrderInfoLoadTask implements Callable {
    final Activity_OrderInfo orderInfo;

    OrderInfoLoadTask(Activity_OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
    public ReturnValue loadOrderInfo() throws JSONException {
        ContentValues p = new ContentValues();
        p.put("order_id", orderInfo.orderId);
        JSONObject res = SessionManager.postSigned(orderInfo.context, ApiUrls.ORDER_INFO_URL, p);
        ReturnValue result = SessionManager.checkResponse(res);
        // On error orderJson keeps its previous value; a reply without a "data" object makes
        // getJSONObject throw JSONException, which call() passes on.
        if (!result.HasError) {
            orderInfo.orderJson = res.getJSONObject("data");
        }
        return result;
    }
    @Override
    public Object call() throws JSONException {
        return loadOrderInfo();
    }
}

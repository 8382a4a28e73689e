/*
 * Background step of cancelling an order: it posts the activity's order id, signed, to the order
 * cancel URL and returns the ReturnValue that checkResponse derives from the reply, for
 * OrderCancelCallback to act on.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

final class OrderCancelTask implements Callable {
    final Activity_OrderInfo orderInfo;

    OrderCancelTask(Activity_OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public ReturnValue cancelOrder() {
        ContentValues p = new ContentValues();
        p.put("order_id", orderInfo.orderId);
        JSONObject res = SessionManager.postSigned(orderInfo.context, ApiUrls.ORDER_CANCEL_URL, p);
        ReturnValue result = SessionManager.checkResponse(res);
        return result;
    }
    @Override
    public Object call() {
        return cancelOrder();
    }
}

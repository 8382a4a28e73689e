/*
 * Requests one order's details by posting the activity's orderId to the signed order-store-info
 * endpoint, and returns a ReturnValue for OrderStoreInfoCallback.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

class OrderStoreInfoFetchTask implements Callable {
	final Activity_OrderStoreInfo activity;
	
	OrderStoreInfoFetchTask(final Activity_OrderStoreInfo activity) {
		this.activity = activity;
	}
	
	public ReturnValue fetchOrderInfo() {
		ContentValues params = new ContentValues();
		params.put("order_id", this.activity.orderId);
		JSONObject result = SessionManager.postSigned(this.activity.context, ApiUrls.ORDER_STORE_INFO_URL, params);
		ReturnValue returnInfo = SessionManager.checkResponse(result);
		// Only a response that passes checkResponse gets its data object as ReturnObject; on error
		// the callback reads only Message.
		if (!returnInfo.HasError) {
			returnInfo.ReturnObject = result.optJSONObject("data");
		}
		return returnInfo;
	}

	@Override
	public Object call() {
		return fetchOrderInfo();
	}
}

/*
 * Fetches one page of the order list by posting the activity's paging state to the signed
 * order-store-list endpoint. On success it writes the server's totals back into the activity and
 * returns the aaData array for OrderStoreListCallback to append.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

class OrderStoreListFetchTask implements Callable {
	final Activity_OrderStoreList activity;
	
	OrderStoreListFetchTask(final Activity_OrderStoreList activity) {
		this.activity = activity;
	}
	
	public ReturnValue fetchOrderStoreList() {
		ContentValues params = new ContentValues();
		// P_Get, P_Total and P_MaxCode echo state saved from the previous response, so each
		// request depends on the one before.
		params.put("P_Get", this.activity.firstLoad);
		params.put("P_Total", this.activity.loadedCount);
		params.put("P_MaxCode", this.activity.startIndex);
		// The offset is pageNo times pageSize, e.g. pageNo 2 with size 10 starts at 20.
		params.put("iDisplayStart", this.activity.pageNo * this.activity.pageSize);
		params.put("iDisplayLength", this.activity.pageSize);
		JSONObject result = SessionManager.postSigned(this.activity.context, ApiUrls.ORDER_STORE_LIST_URL, params);
		ReturnValue returnInfo = SessionManager.checkResponse(result);
		if (!returnInfo.HasError) {
			JSONObject data = result.optJSONObject("data");
			
			// These fields change only on success; iTotalRecords and sMaxCode are kept for the
			// next request.
			this.activity.firstLoad = false;
			this.activity.loadedCount = data.optInt("iTotalRecords");
			this.activity.startIndex = data.optInt("sMaxCode");
			
			returnInfo.ReturnObject = data.optJSONArray("aaData");
		}
		return returnInfo;
	}

	@Override
	public Object call() {
		return fetchOrderStoreList();
	}
}

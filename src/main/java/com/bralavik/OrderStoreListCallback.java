/*
 * Appends each page returned by OrderStoreListFetchTask to the activity's orderArray and refreshes
 * the list adapter.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;

class OrderStoreListCallback implements Callback {
	final Activity_OrderStoreList activity;
	
	OrderStoreListCallback(final Activity_OrderStoreList activity) {
		this.activity = activity;
	}

	public void bindStoreList(ReturnValue returnInfo) {
		
		// isLoading and the header indicator are reset before the error check, so both outcomes
		// clear them.
		this.activity.isLoading = false;
		
		this.activity.header.hideLoading();
		
		if (returnInfo.HasError) {
			CommonUtils.showToask(this.activity.context, returnInfo.Message);
		} else {
           
			// pageNo advances only on success, so a failed page is requested again at the same
			// offset.
			this.activity.pageNo++;
			
            JSONArray orderArray = (JSONArray) returnInfo.ReturnObject;
            // A short page ends paging: with pageSize 10, a page of 7 rows sets allLoaded.
            if (orderArray.length() < this.activity.pageSize) this.activity.allLoaded = true;
            
            for (int index = 0; index < orderArray.length(); index++) {
                this.activity.orderArray.put(orderArray.optJSONObject(index));
            }
            // The toast appears only when the accumulated list, not just this page, is empty.
            if (this.activity.orderArray.length() == 0) CommonUtils.showToask(this.activity.activity, "您没有消费订单");
            
            this.activity.listAdapter.notifyDataSetChanged();            
		}
	}

	@Override
	public void onCallback(Object result) {
		bindStoreList((ReturnValue) result);
	}
}

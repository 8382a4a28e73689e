/*
 * Handles the result of submitting an order comment. It hides the loading shown by
 * StoreCommentSubmitEarliest and toasts an error. On success it flags both order lists and the
 * order detail for refresh, then reloads the detail through loadInfo.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.RefreshFlags;

class StoreCommentSubmitCallback implements Callback {
	final StoreCommentSubmitClickListener clickListener;
	
	StoreCommentSubmitCallback(final StoreCommentSubmitClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void onSubmitResult(ReturnValue result) {
		clickListener.activity.header.hideLoading();
		if (result.HasError) {
			CommonUtils.showToask(clickListener.activity.context, result.Message);
		} else {
			RefreshFlags.orderStoreListDirty = true;
			RefreshFlags.orderListRefresh = true;
			RefreshFlags.orderStoreInfoDirty = true;
			clickListener.activity.loadInfo();
		}
	}

	@Override
	public void onCallback(Object result) {
		onSubmitResult((ReturnValue) result);
	}
}

/*
 * On each click, runs the store comment submit as an async chain of an earliest step, the submit
 * task and a callback, each given this listener.
 */
package com.bralavik;

import android.view.View;

import koc.common.asynctask.AsyncTaskUtils;

class StoreCommentSubmitClickListener implements View.OnClickListener {
	final Activity_OrderStoreInfo activity;
	
	StoreCommentSubmitClickListener(final Activity_OrderStoreInfo activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AsyncTaskUtils.doAsync(new StoreCommentSubmitEarliest(this), new StoreCommentSubmitTask(this), new StoreCommentSubmitCallback(this));
	}
}

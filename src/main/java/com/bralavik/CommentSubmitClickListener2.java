package com.bralavik;

import android.view.View;

import koc.common.asynctask.AsyncTaskUtils;

class CommentSubmitClickListener2 implements View.OnClickListener {
	final Activity_OrderStoreInfo activity;
	
	CommentSubmitClickListener2(final Activity_OrderStoreInfo activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AsyncTaskUtils.doAsync(new CommentSubmitEarliest(this), new CommentSubmitTask2(this), new CommentSubmitCallback2(this));
	}
}

package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class CommentSubmitEarliest implements CallEarliest<ReturnValue> {
	final CommentSubmitClickListener2 clickListener;
	
	CommentSubmitEarliest(final CommentSubmitClickListener2 clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onCallEarliest() {
		clickListener.activity.header.showLoading();
	}
}

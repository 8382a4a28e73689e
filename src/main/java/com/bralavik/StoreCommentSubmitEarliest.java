/*
 * Shows the header loading before a comment is submitted, reaching the activity through the click
 * listener; StoreCommentSubmitCallback hides it afterwards.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class StoreCommentSubmitEarliest implements CallEarliest<ReturnValue> {
	final StoreCommentSubmitClickListener clickListener;
	
	StoreCommentSubmitEarliest(final StoreCommentSubmitClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onCallEarliest() {
		clickListener.activity.header.showLoading();
	}
}

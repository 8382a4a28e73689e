/*
 * Posts the user's comment for the current order to the signed comment endpoint and returns the
 * checked response to StoreCommentSubmitCallback.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

class StoreCommentSubmitTask implements Callable {
	final StoreCommentSubmitClickListener clickListener;
	
	StoreCommentSubmitTask(final StoreCommentSubmitClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	public ReturnValue submitComment() {
		ContentValues cv = new ContentValues();
		// readRating runs first so the appraisal sent below is the current rating, 1 for good and
		// 2 for bad as CommentAppraisalClickListener sets it.
		clickListener.activity.readRating();

		cv.put("order_id", clickListener.activity.orderId);
		cv.put("appraisal", clickListener.activity.rating);
		String commentLabel = clickListener.activity.commentEdit.getText().toString();
		// Only exactly empty text is replaced by the fixed default comment; whitespace is sent as
		// typed.
		if (commentLabel.equals("")){
			cv.put("content", "很满意，服务很好");
		}else{
			cv.put("content", commentLabel);
		}
		JSONObject result = SessionManager.postSigned(clickListener.activity.context, ApiUrls.ORDER_STORE_COMMENT_URL, cv);
		ReturnValue returnInfo = SessionManager.checkResponse(result);
		return returnInfo;
	}

	@Override
	public Object call() {
		return submitComment();
	}
}

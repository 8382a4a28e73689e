/*
 * Background part of a comment submission: it posts the order id, the rating chosen in the dialog
 * and the typed comment, signed, to the order comment URL, then returns the checked ReturnValue.
 */
package com.bralavik;

import android.content.ContentValues;
import android.widget.EditText;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

final class CommentSubmitTask implements Callable {
    final CommentSubmitClickListener submitListener;

    CommentSubmitTask(CommentSubmitClickListener submitListener) {
        this.submitListener = submitListener;
    }

    public ReturnValue submitComment() {
        // evaluateView must already exist; it is inflated when the evaluate button first opens the
        // dialog.
        EditText commentText = (EditText) submitListener.orderInfo.evaluateView.findViewById(R.id.txtComment);
        ContentValues p = new ContentValues();
        p.put("order_id", submitListener.orderInfo.orderId);
        // rating is 1 or 2 only after a rating button was tapped; otherwise the field's earlier
        // value is sent.
        p.put("appraisal", submitListener.orderInfo.rating);
        p.put("content", commentText.getText().toString());
        JSONObject res = SessionManager.postSigned(submitListener.orderInfo.context, ApiUrls.ORDER_COMMENT_URL , p);
        ReturnValue result = SessionManager.checkResponse(res);
        return result;
    }
    @Override
    public Object call() {
        return submitComment();
    }
}

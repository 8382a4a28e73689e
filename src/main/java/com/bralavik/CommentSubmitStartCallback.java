/*
 * Runs first in a comment submission and turns on the order screen header's loading state, which
 * CommentSubmitCallback hides when the result arrives.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

final class CommentSubmitStartCallback implements CallEarliest<ReturnValue> {
    final CommentSubmitClickListener submitListener;

    CommentSubmitStartCallback(CommentSubmitClickListener submitListener) {
        this.submitListener = submitListener;
    }
    @Override
    public void onCallEarliest() {
        submitListener.orderInfo.header.setLoading(true);
    }
}

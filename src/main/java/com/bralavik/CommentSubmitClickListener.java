/*
 * Submit button of the evaluation dialog; it chains CommentSubmitStartCallback, CommentSubmitTask
 * and CommentSubmitCallback through AsyncTaskUtils.doAsync.
 */
package com.bralavik;

import android.view.View;

import koc.common.asynctask.AsyncTaskUtils;

import com.bralavik.utils.IntentHelper;

final class CommentSubmitClickListener implements View.OnClickListener {
    final Activity_OrderInfo orderInfo;

    CommentSubmitClickListener(Activity_OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        // When the network check returns false, nothing is submitted.
        if (IntentHelper.checkNetworkOrShowToast(orderInfo.context)) {
            AsyncTaskUtils.doAsync(new CommentSubmitStartCallback(this), new CommentSubmitTask(this), new CommentSubmitCallback(this));
        }
    }


}

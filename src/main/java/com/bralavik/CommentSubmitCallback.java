package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.RefreshFlags;

final class CommentSubmitCallback implements Callback {
    final CommentSubmitClickListener submitListener;

    CommentSubmitCallback(CommentSubmitClickListener submitListener) {
        this.submitListener = submitListener;
    }
    public void handleCommentResult(ReturnValue result) {
        submitListener.orderInfo.header.hideLoading();
        if (result.HasError) {
            CommonUtils.showToask(submitListener.orderInfo.context, result.Message);
        } else {
            CommonUtils.showToask(submitListener.orderInfo.context, "评价成功，谢谢您的支持。");
            submitListener.orderInfo.dialog.hide();
            RefreshFlags.homeDataNeedsRefresh = true;
            RefreshFlags.needRefreshOrderCount = true;
            RefreshFlags.needRefreshOrderList = true;
            submitListener.orderInfo.openComment = false;
            submitListener.orderInfo.loadOrder();
        }
    }
    @Override
    public void onCallback(Object obj) {
        handleCommentResult((ReturnValue) obj);
    }
}

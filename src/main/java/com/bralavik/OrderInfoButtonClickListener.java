/*
 * Dispatches taps on the four order action buttons by view id. Cancel opens a confirmation prompt,
 * edit opens maintenance editing for this order, evaluate shows the evaluation dialog, and report
 * opens the order report. The evaluation dialog is built on its first use and kept in the activity
 * for later taps.
 */
package com.bralavik;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import koc.common.utils.StringUtils;

import com.bralavik.utils.IntentHelper;

final class OrderInfoButtonClickListener implements View.OnClickListener {
    final Activity_OrderInfo orderInfo;

    OrderInfoButtonClickListener(Activity_OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View view) {
        int id = StringUtils.ToInt(view.getId());
        switch (id) {
            case R.id.txtButtonCancel:
                // Nothing is cancelled here; the prompt is opened for a result and carries the
                // value 907.
                IntentHelper.openPromptDialogForResult(orderInfo.activity, "{fa-warning} 提示", "确定要撤销此订单吗？", "{fa-check} 确定撤销", "{fa-times} 取消操作", 907);
                break;
            case R.id.txtButtonEdit:
                IntentHelper.openMaintenanceAddForOrder(orderInfo.activity, orderInfo.orderId);
                break;
            case R.id.txtButtonEvaluate:
                // The dialog and evaluateView are built only once and then kept, so the rating and
                // typed comment survive a hide. CommentRatingClickListener and CommentSubmitTask
                // read evaluateView, so it has to exist before they run.
                if (orderInfo.dialog == null) {
                    orderInfo.dialog = new Dialog(orderInfo.activity, R.style.DialogStyleTop);
                    orderInfo.evaluateView = LayoutInflater.from(orderInfo.activity).inflate(R.layout.orderinfo_dialog_evaluate, null);
                    orderInfo.evaluateView.findViewById(R.id.txtClose).setOnClickListener(orderInfo.cancelClickListener);
                    orderInfo.evaluateView.findViewById(R.id.txtCancel).setOnClickListener(orderInfo.cancelClickListener);
                    orderInfo.evaluateView.findViewById(R.id.txtEnter).setOnClickListener(orderInfo.commentSubmitClickListener);
                    // Close, cancel and the dialog's root view share cancelClickListener, so a tap
                    // on the background around the inner controls also reaches it.
                    orderInfo.evaluateView.setOnClickListener(orderInfo.cancelClickListener);
                    orderInfo.dialog.setContentView(orderInfo.evaluateView);

                    orderInfo.evaluateView.findViewById(R.id.txtCommentGood).setOnClickListener(orderInfo.ratingClickListener);
                    orderInfo.evaluateView.findViewById(R.id.txtCommentBad).setOnClickListener(orderInfo.ratingClickListener);
                }
                orderInfo.dialog.show();
                break;
            case R.id.txtButtonReport:
                IntentHelper.openOrderReport(orderInfo.activity, orderInfo.orderId);
                break;
        }
    }
}

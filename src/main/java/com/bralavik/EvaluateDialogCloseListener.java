/*
 * Hides the evaluation dialog without discarding it, so the next show() reuses the same view.
 */
package com.bralavik;

import android.view.View;

final class EvaluateDialogCloseListener implements View.OnClickListener {
    final Activity_OrderInfo orderInfo;

    EvaluateDialogCloseListener(Activity_OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
    @Override
    public void onClick(View view) {
        orderInfo.dialog.hide();
    }
}

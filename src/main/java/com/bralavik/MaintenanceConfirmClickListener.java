/*
 * Closes the maintenance info dialog. When the dialog is editable, it first requires a positive
 * total quantity, then returns the stock array as JSON text and the merchandise amount as the
 * result.
 */
package com.bralavik;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import koc.common.utils.CommonUtils;

class MaintenanceConfirmClickListener implements View.OnClickListener {
    final Dialog_MaintenanceInfo activity;

    MaintenanceConfirmClickListener(Dialog_MaintenanceInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (activity.editable) {
            // A zero total keeps the dialog open and shows a message.
            if (activity.totalQuantity <= 0) {
                CommonUtils.showToask(activity.context, "商品数量不能为0");
                return;
            } else {
                Intent intent = new Intent();
                intent.putExtra("MerchandiseStock", activity.stockArray.toString());
                intent.putExtra("MerchandiseAmt", activity.merchandiseAmt);

                activity.setResult(Activity.RESULT_OK, intent);
            }
        }

        // A read-only dialog closes without setting a result.
        activity.finish();

    }

}

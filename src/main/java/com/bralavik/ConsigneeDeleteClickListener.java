/*
 * Delete button handler on consignee rows. Outside select mode it stores the row's Consignee_ID on
 * the activity and opens a confirm prompt with request code 910; this listener does not send the
 * delete itself.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

import koc.common.utils.CommonUtils;
import koc.common.utils.StringUtils;

class ConsigneeDeleteClickListener implements View.OnClickListener {
    final Activity_UserConsignee consigneeActivity;

    ConsigneeDeleteClickListener(Activity_UserConsignee consigneeActivity) {
        this.consigneeActivity = consigneeActivity;
    }

    @Override
    public void onClick(View view) {
        // In select mode deletion is refused with a toast, and the adapter also hides the delete
        // view in that mode.
        if (consigneeActivity.selectMode) {
            CommonUtils.showToask(consigneeActivity.context, "不允许进行此操作。");
            return;
        }
        consigneeActivity.deleteConsigneeId = StringUtils.ToInt(view.getTag());
        IntentHelper.openPromptDialogForResult(consigneeActivity.activity,
                "{fa-warning} 提示",
                "是否删除此收货地址？",
                "{fa-check} 确定删除",
                "{fa-times} 取消操作",
                910);
    }
}

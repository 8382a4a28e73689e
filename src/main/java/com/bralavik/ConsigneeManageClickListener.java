/*
 * Opens the address manage screen for any view this listener is attached to, passing the view's
 * tag as the ConsigneeID extra.
 */
package com.bralavik;

import android.content.Intent;
import android.view.View;

import koc.common.utils.StringUtils;

class ConsigneeManageClickListener implements View.OnClickListener {
    final Activity_UserConsignee consigneeActivity;

    ConsigneeManageClickListener(Activity_UserConsignee activityUserConsignee) {
        this.consigneeActivity = activityUserConsignee;
    }

    @Override
    public void onClick(View view) {
        consigneeActivity.intent = new Intent();
        consigneeActivity.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        consigneeActivity.intent.putExtra(
                "ConsigneeID",
                StringUtils.ToInt(view.getTag() != null ? view.getTag() : "-1"));
        consigneeActivity.intent.setClass(consigneeActivity.context, Activity_UserConsigneeManage.class);
        consigneeActivity.activity.startActivity(consigneeActivity.intent);
        consigneeActivity.activity.overridePendingTransition(
                R.anim.push_right_in, R.anim.push_left_out);
    }
}

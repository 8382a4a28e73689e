/*
 * Click handler for a row's select icon, with two roles. In select mode it returns the chosen
 * address to the calling screen. Otherwise it runs the set-default-address task built from the
 * three ConsigneeDefault classes.
 */
package com.bralavik;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bralavik.utils.IntentHelper;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.StringUtils;

import org.json.JSONObject;

class ConsigneeSelectClickListener implements View.OnClickListener {
    final Activity_UserConsignee consigneeActivity;

    ConsigneeSelectClickListener(Activity_UserConsignee activityUserConsignee) {
        this.consigneeActivity = activityUserConsignee;
    }

    @Override
    public void onClick(View view) {
        if(!IntentHelper.checkNetworkOrShowToast(consigneeActivity.context)) {
            return;
        }
        // The tag holds the row position set by the adapter. A negative result, such as the -1
        // fallback, makes the click do nothing.
        int position = StringUtils.ToInt(view.getTag(), -1);
        if (position < 0) {
            return;
        }
        final JSONObject consignee = consigneeActivity.consignees.optJSONObject(position);
        if (consigneeActivity.selectMode) {
            consigneeActivity.intent = new Intent();
            // The whole address goes back as a JSON string in the Address extra, with RESULT_OK,
            // before the screen closes.
            consigneeActivity.intent.putExtra(
                    "Address", consignee.toString());
            consigneeActivity.setResult(Activity.RESULT_OK, consigneeActivity.intent);
            consigneeActivity.finish();
        } else {
            AsyncTaskUtils.doAsync(
                    new ConsigneeDefaultCallEarliest(this),
                    new ConsigneeDefaultCallable(
                            this,
                            consignee),
                    new ConsigneeDefaultCallback(this));
        }
    }
}

/*
 * Pre-execute step of the delete-address task. It turns on the header loading indicator of the
 * consignee screen before the request runs.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class ConsigneeDeleteCallEarliest implements CallEarliest<ReturnValue> {
    final Activity_UserConsignee consigneeActivity;

    ConsigneeDeleteCallEarliest(Activity_UserConsignee activityUserConsignee) {
        this.consigneeActivity = activityUserConsignee;
    }

    @Override
    public void onCallEarliest() {
        consigneeActivity.header.setLoading(true);
    }
}

/*
 * Pre-execute step of the address-list task. It shows the header loading indicator on the
 * consignee screen before the list request runs.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class ConsigneeListCallEarliest implements CallEarliest<ReturnValue> {
    final Activity_UserConsignee consigneeActivity;

    ConsigneeListCallEarliest(Activity_UserConsignee activityUserConsignee) {
        this.consigneeActivity = activityUserConsignee;
    }

    @Override
    public void onCallEarliest() {
        consigneeActivity.header.setLoading(true);
    }
}

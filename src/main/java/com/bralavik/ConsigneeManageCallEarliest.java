/*
 * Pre-execute step for a task on the address manage screen. It shows that screen's header loading
 * indicator before the background work starts.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class ConsigneeManageCallEarliest implements CallEarliest<ReturnValue> {
    final Activity_UserConsigneeManage manageActivity;

    ConsigneeManageCallEarliest(Activity_UserConsigneeManage manageActivity) {
        this.manageActivity = manageActivity;
    }

    @Override
    public void onCallEarliest() {
        manageActivity.header.setLoading(true);
    }
}

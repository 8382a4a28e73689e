/*
 * Shows the header's loading indicator when the async call runs its earliest hook;
 * HistoryMessagesCallback hides it once history has loaded.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class ManagerInfoPrepareCallback implements CallEarliest<ReturnValue> {
    final Activity_ManagerInfo managerInfo;

    ManagerInfoPrepareCallback(Activity_ManagerInfo info) {
        managerInfo = info;
    }

    @Override
    public void onCallEarliest() {
        managerInfo.header.showLoading();
    }
}

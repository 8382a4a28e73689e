/*
 * Earliest-hook for manual requests that turns on the header's loading state through
 * setLoading(true); MaintenanceListCallback later calls hideLoading.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class ManualPrepareCallback implements CallEarliest<ReturnValue> {
    final Activity_Manual manual;

    ManualPrepareCallback(Activity_Manual manual) {
        this.manual = manual;
    }

    @Override
    public void onCallEarliest() {
        manual.header.setLoading(true);
    }
}

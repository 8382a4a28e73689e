/*
 * Shows the OBD screen's default loading indicator from the earliest hook of an async task that
 * yields a ReturnValue.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class DrivingListCallEarliest implements CallEarliest<ReturnValue>
{
    final Activity_OBD activity;

    DrivingListCallEarliest(Activity_OBD activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCallEarliest() {
        activity.showDefaultLoading();
    }
}

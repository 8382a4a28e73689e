/*
 * Pre-execution hook for the main screen's async work; it does nothing before the background step
 * starts.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class EmptyMainCallback implements CallEarliest<ReturnValue> {
    final Activity_Main activity;

    EmptyMainCallback(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onCallEarliest() {
    }
}

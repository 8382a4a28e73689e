/*
 * Pre-execution hook for the init screen's async work; it does nothing before the background step
 * starts.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class EmptyInitCallback implements CallEarliest<ReturnValue> {
    final Activity_Init activity;

    EmptyInitCallback(Activity_Init activity) {
        this.activity = activity;
    }

    @Override
    public void onCallEarliest() {
    }
}

/*
 * Earliest-hook implementation whose onCallEarliest is empty, so using it adds no work before the
 * call.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class ManualEarliestCallback implements CallEarliest<ReturnValue> {
    final Activity_Manual manual;

    ManualEarliestCallback(Activity_Manual manual) {
        this.manual = manual;
    }

    @Override
    public void onCallEarliest() {
    }
}

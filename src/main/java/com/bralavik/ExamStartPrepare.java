/*
 * Puts the fragment header into its loading state with setLoading(true) in the async helper's
 * onCallEarliest hook.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class ExamStartPrepare implements CallEarliest<ReturnValue> {
    final Fragment_Main_OBD fragment;

    ExamStartPrepare(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallEarliest() {
        fragment.header.setLoading(true);
    }
}

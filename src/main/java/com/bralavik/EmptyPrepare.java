/*
 * No-op onCallEarliest hook for async calls that need no early step; it leaves the header loading
 * indicator as it is.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class EmptyPrepare implements CallEarliest<ReturnValue> {
    final Fragment_Main_OBD fragment;

    EmptyPrepare(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallEarliest() {
    }
}

/*
 * Shows the fragment header's loading indicator in the async helper's onCallEarliest hook and does
 * nothing else.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class ClearPrepare implements CallEarliest<ReturnValue> {
    final Fragment_Main_OBD fragment;

    ClearPrepare(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallEarliest() {
        fragment.header.showLoading();
    }
}

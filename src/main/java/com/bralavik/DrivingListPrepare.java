/*
 * Hides the fragment header's loading indicator in the async helper's onCallEarliest hook, where
 * ClearPrepare shows it instead.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class DrivingListPrepare implements CallEarliest<ReturnValue> {
    final Fragment_Main_OBD fragment;

    DrivingListPrepare(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallEarliest() {
        fragment.header.hideLoading();
    }
}

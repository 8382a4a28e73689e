/*
 * Earliest-call hook for user-fragment tasks that does nothing, so tasks given this hook show no
 * loading indicator from it.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class UserEmptyEarliestCallback implements CallEarliest<ReturnValue> {
    final Fragment_Main_User fragment;

    UserEmptyEarliestCallback(Fragment_Main_User fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallEarliest() {
    }
}

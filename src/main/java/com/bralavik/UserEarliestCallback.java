/*
 * Shows the user fragment header's loading indicator when the async framework invokes its
 * earliest-call hook.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class UserEarliestCallback implements CallEarliest<ReturnValue> {
    final Fragment_Main_User fragment;

    UserEarliestCallback(Fragment_Main_User fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallEarliest() {
        fragment.header.showLoading();
    }

}

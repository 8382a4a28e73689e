/*
 * Shows the find fragment header's loading indicator as the earliest step of the find-list task;
 * FindListCallback hides it.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class FindStartCallback implements CallEarliest<ReturnValue> {
    final Fragment_Main_Find fragment;

    FindStartCallback(Fragment_Main_Find fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCallEarliest() {
        this.fragment.header.showLoading();
    }
}

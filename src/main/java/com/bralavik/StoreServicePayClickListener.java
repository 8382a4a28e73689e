/*
 * Opens the service payment screen for the service id stored in the clicked view's tag.
 * StoreTabListAdapter sets that tag on both pay views of each service.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

import koc.common.utils.StringUtils;

class StoreServicePayClickListener implements View.OnClickListener {
    final Fragment_Main_Store fragment;

    StoreServicePayClickListener(Fragment_Main_Store fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IntentHelper.openStoreServicePay(fragment.activity, StringUtils.ToInt(view.getTag()));
    }


}

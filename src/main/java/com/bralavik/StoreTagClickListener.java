/*
 * Opens the pay screen for a store service, passing an int converted from the clicked view's tag.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

import koc.common.utils.StringUtils;

class StoreTagClickListener implements View.OnClickListener {
    final Activity_StoreInfo activity;

    StoreTagClickListener(Activity_StoreInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentHelper.openStoreServicePay(
                activity.activity,
                StringUtils.ToInt(v.getTag()));
    }
}

/*
 * Runs first in the model-list load that CarAddLineClickListener starts, marking the activity busy
 * and showing the row's loading view before the request goes out.
 */
package com.bralavik;

import android.view.View;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class LoadingStartCallback implements CallEarliest<ReturnValue> {
    final CarAddLineClickListener owner;
    final View loadingView;

    LoadingStartCallback(CarAddLineClickListener owner, View loadingView) {
        this.owner = owner;
        this.loadingView = loadingView;
    }

    @Override
    public void onCallEarliest() {
        // This flag is cleared in ModelListCallback.populateModelList; while it is true,
        // CarAddLineClickListener ignores taps.
        owner.carAdd.expanded = true;
        loadingView.setVisibility(View.VISIBLE);
    }
}

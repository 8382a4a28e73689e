/*
 * Pull-to-refresh handler for the manual screen. Pulling is allowed only when the library's
 * default check says the content can be pulled down. Starting a refresh marks the manual for
 * reload, reloads the maintenance data and ends the spinner after a fixed delay.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.RefreshFlags;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ManualRefreshHandler implements PtrHandler {
    final Activity_Manual manual;

    ManualRefreshHandler(Activity_Manual manual) {
        this.manual = manual;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, footer);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        RefreshFlags.manualNeedsRefresh = true;
        manual.loadMaintenanceData();
        // The spinner ends 1500 ms later through ManualRefreshRunnable, whether or not the data
        // load has finished.
        manual.refreshLayout.postDelayed(new ManualRefreshRunnable(this), 1500);
    }
}

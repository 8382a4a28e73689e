/*
 * Pull-to-refresh handler for the consignee list. A pull marks the list stale, starts a reload and
 * schedules the refresh header to close after 1.5 seconds, whenever the reload itself finishes.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.RefreshFlags;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ConsigneeRefreshHandler implements PtrHandler {
    final Activity_UserConsignee consigneeActivity;

    ConsigneeRefreshHandler(Activity_UserConsignee activityUserConsignee) {
        this.consigneeActivity = activityUserConsignee;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        RefreshFlags.consigneeListNeedsRefresh = true;
        this.consigneeActivity.loadConsignees();
        // Finish the pull-to-refresh animation after a short delay
        this.consigneeActivity.refreshLayout.postDelayed(
                new ConsigneeRefreshRunnable(this),
                1500L);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // A refresh may start only when the content can be pulled down, using the library's
        // default check.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
    }
}

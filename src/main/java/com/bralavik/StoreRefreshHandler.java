/*
 * Pull-to-refresh handler for the store list. Starting a refresh marks the list as changed and
 * reloads it, and the pull gesture is allowed only when the list content can be pulled down.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.RefreshFlags;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class StoreRefreshHandler implements PtrHandler {
    final Fragment_Main_Store fragment;

    StoreRefreshHandler(Fragment_Main_Store fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        RefreshFlags.storeListChanged = true;
        fragment.reloadStores();
        // Ends the refresh animation after 1500 ms whether or not the reload has finished.
        fragment.ptrFrame.postDelayed(new StoreRefreshStopRunnable(this), 1500);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
    }

}

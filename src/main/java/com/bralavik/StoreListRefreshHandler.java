/*
 * Connects pull-to-refresh to the store list: a pull starts only when the library's default check
 * allows it, and starting one flags the list for refresh and reloads it.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.RefreshFlags;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class StoreListRefreshHandler implements PtrHandler {
    final Activity_StoreList activity;

    StoreListRefreshHandler(Activity_StoreList activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        RefreshFlags.storeListNeedsRefresh = true;
        activity.reloadStores();
        // The spinner closes after a fixed 1500 ms, not when the reload actually finishes.
        activity.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.refreshLayout.refreshComplete();
            }

        }, 1500);
    }
}

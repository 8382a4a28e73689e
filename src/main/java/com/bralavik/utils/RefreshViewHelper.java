/*
 * Installs a StoreHouseHeader, drawn from the refreshhead string array resource, as the
 * pull-to-refresh header of a PtrFrameLayout.
 */
package com.bralavik.utils;

import android.annotation.TargetApi;
import android.content.Context;

import com.bralavik.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

/**
 * RefreshViewHelper
 * @description 刷新帮助类
 * */
public class RefreshViewHelper {

    @TargetApi(16)
    public static void setupRefreshHeader(Context context, PtrFrameLayout frameLayout) {

        StoreHouseHeader header = new StoreHouseHeader(context);
        header.initWithStringArray(R.array.refreshhead);
        frameLayout.setHeaderView(header);
        // The header is registered both as the view and as a UI handler so that it receives the
        // layout's pull and refresh events.
        frameLayout.addPtrUIHandler(header);
        // The header takes 1000 ms to close.
        frameLayout.setDurationToCloseHeader(1000);
    }
}

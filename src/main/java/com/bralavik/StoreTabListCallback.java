/*
 * Applies a loaded page of stores to the fragment. It clears the loading state, then either shows
 * the error or appends the page's rows and advances paging. Finally it starts another reload if a
 * change was requested meanwhile.
 */
package com.bralavik;

import com.bralavik.utils.RefreshFlags;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;

class StoreTabListCallback implements Callback {
    final Fragment_Main_Store fragment;

    StoreTabListCallback(Fragment_Main_Store fragment) {
        this.fragment = fragment;
    }

    public void handleResult(ReturnValue returnValue) {
        // Cleared before any other step, so another load can start even when this result is an
        // error.
        fragment.loading = false;
        fragment.header.hideLoading();

        if (returnValue.HasError) {
            CommonUtils.showToask(fragment.context, returnValue.Message);
        } else {
            JSONArray aaData = (JSONArray) returnValue.ReturnObject;
            // Only an empty page at index 0 during the first load counts as a city without stores.
            // It shows a toast and leaves firstLoad and pageIndex unchanged, so a later load is
            // still treated as the first.
            if (fragment.firstLoad && aaData.length() <= 0 && fragment.pageIndex <= 0) {
                CommonUtils.showToask(fragment.context, "对不起，此城市暂时没有开通合作的门店，目前只开通重庆、北京地区");
            } else {
                fragment.firstLoad = false;
                fragment.pageIndex++;
                // A short page ends paging; for example, with pageSize 10, a page of 7 rows sets
                // noMoreData.
                if (aaData.length() < fragment.pageSize)
                    fragment.noMoreData = true;
                for (int i = 0; i < aaData.length(); i++) {
                    // Appends to the existing array, which the adapter reads directly.
                    fragment.stores.put(aaData.optJSONObject(i));
                }
                fragment.storeAdapter.notifyDataSetChanged();
            }
        }
        // a reload asked for while this page loaded
        if (RefreshFlags.storeListChanged) {
            fragment.reloadStores();
        }
    }

    @Override
    public void onCallback(Object returnValue) {
        handleResult((ReturnValue) returnValue);
    }


}

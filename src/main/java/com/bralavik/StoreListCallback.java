/*
 * Handles one loaded page of stores: it clears the loading flag, and on success either closes the
 * screen when the very first load is empty or appends the page to storeArray, advances pageIndex
 * and notifies the adapter. Whatever the outcome, a pending refresh flag then triggers
 * reloadStores.
 */
package com.bralavik;

import com.bralavik.utils.RefreshFlags;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;

class StoreListCallback implements Callback {
    final Activity_StoreList activity;

    StoreListCallback(Activity_StoreList activity) {
        this.activity = activity;
    }

    public void handleResult(ReturnValue ret) {
        activity.loadingStores = false;
        activity.header.hideLoading();

        if (ret.HasError) {
            CommonUtils.showToask(activity.context, ret.Message);

        } else {
            JSONArray storeList = (JSONArray) ret.ReturnObject;

            // Only an empty first page of the first load closes the screen; an empty later page
            // falls through and just sets allLoaded.
            if (activity.firstLoad &&
                    storeList.length() <= 0 &&
                    activity.pageIndex <= 0) {
                CommonUtils.showToask(activity.context, "对不起，此城市暂时没有开通合作的门店，目前只开通重庆、北京地区");
                activity.finish();
            }
            else {
                activity.firstLoad = false;
                //翻页
                activity.pageIndex++;
                // Fewer items than pageSize means the last page, e.g. 3 items with pageSize 10.
                if (storeList.length() < activity.pageSize) activity.allLoaded = true;

                for (int i = 0; i < storeList.length(); i++) {
                    activity.storeArray.put(storeList.optJSONObject(i));
                }
                activity.storeAdapter.notifyDataSetChanged();
            }
        }
        // a refresh asked for while this page loaded
        if (RefreshFlags.storeListNeedsRefresh) {
            activity.reloadStores();
        }
    }

    @Override
    public void onCallback(Object o) {
        handleResult((ReturnValue) o);
    }

}

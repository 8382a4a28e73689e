/*
 * Receives the find-list result and ends the header loading indicator. It then shows the error
 * message, or appends the new items to the fragment's dataItems and notifies the adapter so the
 * list redraws.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;

class FindListCallback implements Callback {
    final Fragment_Main_Find fragment;

    FindListCallback(Fragment_Main_Find fragment){
        this.fragment = fragment;
    }

    public void handleFindList(ReturnValue result){
        // Hidden first so the indicator ends on every outcome, including errors and empty pages.
        this.fragment.header.hideLoading();

        if (result.HasError){
            CommonUtils.showToask(this.fragment.context, result.Message);
            return;
        }

        JSONArray items = (JSONArray)result.ReturnObject;
        // An empty or missing page shows a notice and leaves the current items unchanged.
        if (items == null || items.length() <= 0){
            CommonUtils.showToask(this.fragment.context, "暂时未发现活动");
            return;
        }

        //将网络请求的数据，加载至UI
        for (int i=0; i<items.length(); i++){
            // Items are appended rather than replacing the array, so each page adds to the rows
            // already shown.
            this.fragment.dataItems.put(items.optJSONObject(i));
        }

        this.fragment.findAdapter.notifyDataSetChanged();
    }

    public void onCallback(Object result){
        handleFindList((ReturnValue)result);
    }
}

/*
 * Merges one loaded page of red envelopes into the list: it clears the loading state, and on
 * success advances pageNo, appends the items to the shared envelopes array and refreshes the
 * adapter; an error only shows its message.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;

class RedEnvelopeListCallback implements Callback {
    final Activity_RedEnvelopeList activity;

    RedEnvelopeListCallback(Activity_RedEnvelopeList activity) {
        this.activity = activity;
    }

    public void handleResult(ReturnValue ret) {
        activity.isLoading = false;
        activity.header.hideLoading();

        if (ret.HasError) {
            CommonUtils.showToask(activity.context, ret.Message);
        } else {
            activity.pageNo++;

            JSONArray list = (JSONArray) ret.ReturnObject;
            // A short page marks the end, e.g. 7 items with pageSize 10 sets allLoaded, while a
            // full page leaves it unchanged.
            if (list.length() < activity.pageSize) activity.allLoaded = true;

            for (int i = 0; i < list.length(); i++)
                activity.envelopes.put(list.optJSONObject(i));

            activity.listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCallback(Object o) {
        handleResult((ReturnValue) o);
    }
}

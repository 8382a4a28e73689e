/*
 * Applies a service-grade filter chosen from the tab row: the clicked view's tag becomes
 * activityType, only that tab's selection marker is shown, and the store list is flagged and
 * reloaded.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.RefreshFlags;

import koc.common.utils.StringUtils;

class ServiceGradeFilterListener implements View.OnClickListener {
    final Activity_StoreList activity;

    ServiceGradeFilterListener(Activity_StoreList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activityType = StringUtils.ToInt(v.getTag(), -1);

        // Every marker is hidden first, so exactly the clicked one stays visible afterwards.
        for (int index = 0; index < activity.serviceTypeLayout.getChildCount(); index++) {
            activity.serviceTypeLayout.getChildAt(index).findViewById(R.id.ItemSelected).setVisibility(View.GONE);
        }
        v.findViewById(R.id.ItemSelected).setVisibility(View.VISIBLE);

        //窗口激活刷新
        RefreshFlags.storeListNeedsRefresh = true;
        activity.reloadStores();
    }
}

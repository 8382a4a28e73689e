/*
 * Opens the store link described by the two-string target and value tag that FindListAdapter puts
 * on each row's content view.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class FindItemClickListener implements View.OnClickListener {
    final Fragment_Main_Find fragment;

    FindItemClickListener(Fragment_Main_Find fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 按标签中的目标和值跳转
        String[] route = (String[])v.getTag();
        // A missing tag, or one without exactly two entries, does nothing.
        if (route == null || route.length != 2)
            return;

        IntentHelper.routeStoreLink(this.fragment.activity, route);
    }
}

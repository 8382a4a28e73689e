/*
 * Runs a store search: hides the keyboard, takes the trimmed search text as the keyword, flags the
 * store list for refresh and reloads it.
 */
package com.bralavik;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bralavik.utils.RefreshFlags;

class SearchClickListener implements View.OnClickListener {
    final Activity_StoreList activity;

    SearchClickListener(Activity_StoreList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager)activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.header.searchInput.getWindowToken(), 0);
        activity.header.searchInput.clearFocus();
        // Set before reloadStores because LoadStoreListTask reads keyword from the activity; input
        // of only spaces gives an empty keyword.
        activity.keyword = activity.header.searchInput.getText().toString().trim();

        //窗口激活刷新
        RefreshFlags.storeListNeedsRefresh = true;
        activity.reloadStores();
    }
}

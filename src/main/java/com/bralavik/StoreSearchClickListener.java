/*
 * Runs a store search from the header input: it hides the soft keyboard, clears focus, takes the
 * trimmed text as the keyword and reloads the list.
 */
package com.bralavik;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bralavik.utils.RefreshFlags;

class StoreSearchClickListener implements View.OnClickListener {
    final Fragment_Main_Store fragment;

    StoreSearchClickListener(Fragment_Main_Store fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.activity;
        Context context = fragment.context;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the input's window token, so the keyboard shown for that field is the one hidden.
        imm.hideSoftInputFromWindow(fragment.header.searchInput.getWindowToken(), 0);

        fragment.header.searchInput.clearFocus();
        // Trimmed, so leading and trailing spaces never reach the request.
        fragment.keyword = fragment.header.searchInput.getText().toString().trim();
        // Set before the reload, as in the grade and refresh paths.
        RefreshFlags.storeListChanged = true;
        fragment.reloadStores();
    }

}

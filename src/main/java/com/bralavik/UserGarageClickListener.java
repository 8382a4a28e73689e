/*
 * Opens the garage list from the user screen, using the fragment's activity, when the bound view
 * is clicked.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class UserGarageClickListener implements View.OnClickListener {
    final Fragment_Main_User fragment;

    UserGarageClickListener(Fragment_Main_User fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IntentHelper.openGarageList(fragment.activity);
    }

}

/*
 * Click handler that opens the garage list screen for the activity of the fragment it holds.
 */
package com.bralavik.utils;

import android.view.View;

/**
 * ResetClickListener
 * */
class ResetClickListener implements View.OnClickListener {

    final FragmentBase fragment;

    ResetClickListener(FragmentBase fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        IntentHelper.openGarageList(fragment.activity);
    }
}

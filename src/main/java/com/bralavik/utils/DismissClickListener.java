/*
 * Click handler that opens the default maintenance-add screen for the activity of the fragment it
 * was built with.
 */
package com.bralavik.utils;

import android.view.View;

/**
 * DismissClickListener
 * */
class DismissClickListener implements View.OnClickListener{

    final FragmentBase fragment;

    DismissClickListener(FragmentBase fragment) {

        this.fragment = fragment ;
    }

    @Override
    public void onClick(View view) {
        IntentHelper.openMaintenanceAddDefault(fragment.activity);
    }
}

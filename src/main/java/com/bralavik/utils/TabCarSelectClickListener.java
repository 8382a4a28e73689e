/*
 * Click handler that opens the garage screen, passing true, for the activity of the fragment it
 * holds.
 */
package com.bralavik.utils;

import android.view.View;

/**
 * TabCarSelectClickListener
 * @description 跳转监听器
 * */
class TabCarSelectClickListener implements View.OnClickListener {

    final FragmentBase fragment;

    TabCarSelectClickListener(FragmentBase fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IntentHelper.openGarage(fragment.activity, true);
    }
}

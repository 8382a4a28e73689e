package com.bralavik.utils;

import android.view.View;

/**
 * ToggleClickListener
 * @description 跳转监听器
 * */
class ToggleClickListener implements View.OnClickListener {

    final FragmentBase fragment;

    ToggleClickListener(FragmentBase fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IntentHelper.openGarage(fragment.activity, true);
    }
}

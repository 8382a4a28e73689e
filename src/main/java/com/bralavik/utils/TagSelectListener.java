/*
 * Opens order details for the id stored as the clicked view's tag in string form; a null or empty
 * tag does nothing.
 */
package com.bralavik.utils;

import android.view.View;

/**
 * TagSelectListener
 * @description Tag选择监听器
 * */
class TagSelectListener implements View.OnClickListener{

    final FragmentBase fragment;

    TagSelectListener(FragmentBase fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String data = v.getTag() == null ? "" : v.getTag().toString();
        if (!data.equals("")) {
            IntentHelper.openOrderInfoById(fragment.activity, data);
        }
    }
}

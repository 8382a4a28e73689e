/*
 * Opens the web browser on the URL held as the clicked view's tag; a null tag is passed on as an
 * empty string.
 */
package com.bralavik.utils;

import android.view.View;

/**
 * StringTagClickListener
 * @description String类型tag点击监听器
 * */
class StringTagClickListener implements View.OnClickListener {

    final FragmentBase fragment;

    StringTagClickListener(FragmentBase fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String url = v.getTag() == null ? "" : v.getTag().toString();
        IntentHelper.openWebBrowser(fragment.activity, url);
    }
}

/*
 * Opens a store's detail screen for the clicked view, converting the view's tag to an int id with
 * StringUtils.ToInt.
 */
package com.bralavik.utils;

import android.view.View;

import koc.common.utils.StringUtils;

/**
 * IntTagClickListener
 * @description Int类型Tag点击监听器
 * */
class IntTagClickListener implements View.OnClickListener{

    final FragmentBase fragment;

    IntTagClickListener(FragmentBase fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = StringUtils.ToInt(v.getTag());
        IntentHelper.openStoreInfoById(fragment.activity, id);
    }
}

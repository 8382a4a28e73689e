/*
 * Opens the red-envelope screen when a view is clicked, passing the view's tag, read as a boolean
 * through StringUtils.ToBoolean, as the availability flag.
 */
package com.bralavik.utils;

import android.view.View;

import koc.common.utils.StringUtils;

/**
 * BooleanTagClickListener
 * @description Tag Boolean监听器
 * */
class BooleanTagClickListener implements View.OnClickListener {

    final FragmentBase fragment;

    BooleanTagClickListener(FragmentBase fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        boolean available = StringUtils.ToBoolean(v.getTag());
        IntentHelper.openRedEnvelope(fragment.activity, available);
    }

}

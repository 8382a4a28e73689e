/*
 * Opens the map screen from the store screen, passing the current static service grade as a
 * string, for example "-1" when the last grade tag did not convert.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class StoreMapClickListener implements View.OnClickListener {
    final Fragment_Main_Store fragment;

    StoreMapClickListener(Fragment_Main_Store fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IntentHelper.openMap(fragment.activity, 0, String.valueOf(Fragment_Main_Store.serviceGrade), "");
    }

}

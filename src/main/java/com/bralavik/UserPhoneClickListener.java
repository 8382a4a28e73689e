/*
 * Opens the phone dialog when the update-phone text is clicked; the switch has no other case, so
 * clicks from any other view id are ignored.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class UserPhoneClickListener implements View.OnClickListener {
    final Fragment_Main_User fragment;

    UserPhoneClickListener(Fragment_Main_User fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_user_tv_updatephone:
                IntentHelper.openPhoneDialog(fragment.activity);
                break;


        }
    }
}

/*
 * Handles the two store buttons of the manager screen, opening either the store info page or the
 * manager list for the store id in UserInfo.storeId; other view ids are ignored.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserInfo;

class StoreServiceClickListener implements View.OnClickListener {
    final Activity_ManagerInfo managerInfo;

    StoreServiceClickListener(Activity_ManagerInfo info) {
        managerInfo = info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtButton_StoreService:
                IntentHelper.openStoreInfoById(managerInfo.activity, UserInfo.storeId);
                break;
            case R.id.txtButton_MoreEngineer:
                IntentHelper.openManager(managerInfo.activity, UserInfo.storeId);
                break;
            default:
                break;
        }
    }
}

/*
 * Routes taps on the main screen's footer tabs and on the help overlay's entries. The home,
 * maintenance and user tabs switch the in-activity page (0, 1, 3). The nearby and manager tabs
 * launch other screens, the manager tab passing UserInfo.storeId. Each help entry hides
 * helpLayout, after first opening its target screen when it has one.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserInfo;

class MainTabClickListener implements View.OnClickListener {
    final Activity_Main activity;

    MainTabClickListener(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vFooter_Home:
                this.activity.showPage(0);
                break;
            case R.id.vFooter_Maintenance:
                this.activity.showPage(1);
                break;
            case R.id.vFooter_Around:
                IntentHelper.openStoreListAll(this.activity.activity);
                break;
            case R.id.vFooter_Manager:
                IntentHelper.openManager(this.activity.activity, UserInfo.storeId);
                break;
            case R.id.vFooter_User:
                this.activity.showPage(3);
                break;

            // No tab here passes page 2; the nearby tab opens the store list as a separate screen
            // instead.
            case R.id.linMaintenanceEnter:
                IntentHelper.openMaintenanceAddDefault(this.activity.activity);
                this.activity.helpLayout.setVisibility(View.GONE);
                break;
            case R.id.linAroundShopping:
                IntentHelper.openStoreListAll(this.activity.activity);
                this.activity.helpLayout.setVisibility(View.GONE);
                break;
            case R.id.linHelp:
                this.activity.helpLayout.setVisibility(View.GONE);
                break;
        }
    }
}

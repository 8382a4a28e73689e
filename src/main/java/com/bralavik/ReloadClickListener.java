/*
 * Click handler whose only action is to call the activity's hideMerchandise.
 */
package com.bralavik;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final Activity_MaintenanceAdd activity;

    ReloadClickListener(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideMerchandise();
    }

}

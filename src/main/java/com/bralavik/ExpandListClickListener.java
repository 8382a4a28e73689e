/*
 * Click handler that toggles the optional item list: a GONE list becomes VISIBLE, and any other
 * state, VISIBLE or INVISIBLE, becomes GONE.
 */
package com.bralavik;

import android.view.View;

class ExpandListClickListener implements View.OnClickListener {
    final Activity_MaintenanceAdd activity;

    ExpandListClickListener(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.optionalItemList.setVisibility(activity.optionalItemList.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

}

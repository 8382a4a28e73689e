/*
 * Opens the region picker with the current province, city and county as extras, using request code
 * 909 so the returned result can be told apart from others.
 */
package com.bralavik;

import android.content.Intent;
import android.view.View;

class RegionPickClickListener implements View.OnClickListener {
    final Activity_UserConsigneeManage activity;

    RegionPickClickListener(Activity_UserConsigneeManage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.intent = new Intent();
        activity.intent.putExtra("Province", activity.province);
        activity.intent.putExtra("City", activity.city);
        activity.intent.putExtra("Area", activity.county);
        activity.intent.setClass(activity.context, Dialog_City.class);
        activity.startActivityForResult(activity.intent, 909);
    }

}

/*
 * Switches the store page's service list to the clicked service type: it stores the view's Integer
 * tag, unchecks every type's radio button, checks the clicked one and redraws the list through
 * showServiceList.
 */
package com.bralavik;

import android.view.View;
import android.widget.RadioButton;

import com.bralavik.utils.RefreshFlags;

class ServiceTypeClickListener implements View.OnClickListener {
    final Activity_StoreInfo activity;

    ServiceTypeClickListener(Activity_StoreInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; any other tag type throws ClassCastException here.
        activity.serviceType = (Integer) v.getTag();

        for (int index = 0; index < activity.serviceTypeLayout.getChildCount(); index++) {
            RadioButton radioButton = (RadioButton) activity.serviceTypeLayout.getChildAt(index).findViewById(R.id.rbStoreServiceType);
            radioButton.setChecked(false);
        }

        ((RadioButton)v.findViewById(R.id.rbStoreServiceType)).setChecked(true);

        //重新加载
        RefreshFlags.consigneeListNeedsRefresh = true;
        activity.showServiceList();
    }
}

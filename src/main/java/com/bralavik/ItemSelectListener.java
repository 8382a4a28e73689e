/*
 * Click handler that runs only when the network is available. It makes the Maintenance_List entry
 * at the view's tag index the current item, shows that item's name and photo in the merchandise
 * header, and starts an async load of its merchandise list.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.StringUtils;

class ItemSelectListener implements View.OnClickListener {
    final Activity_MaintenanceAdd listener;

    ItemSelectListener(Activity_MaintenanceAdd listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (IntentHelper.checkNetworkOrShowToast(listener.context)) {
            listener.currentItem = listener.maintenanceData.optJSONArray("Maintenance_List").optJSONObject(StringUtils.ToInt(v.getTag()));
            listener.merchandiseNameText.setText("{fa-caret-right} " + listener.currentItem.optString("Maintenance_Name"));
            IntentHelper.displayImageFull(true, listener.currentItem.optString("Default_Photo", ""), listener.merchandiseIcon, 4, null, false, -1, -1, false,-1);
            // BindStartCallback reaches the header through listener.header, and the loader and
            // result callback are handed this object too.
            AsyncTaskUtils.doAsync(new BindStartCallback(this), new MerchandiseListLoader(this), new MerchandiseListCallback(this));
        }
    }

}

/*
 * Reacts to a tap on a merchandise row in Activity_MaintenanceAdd by starting an async stock
 * lookup for that row, with the start, loader and callback objects all sharing this listener as
 * owner.
 */
package com.bralavik;

import android.view.View;
import android.widget.AdapterView;

import com.bralavik.utils.IntentHelper;

import koc.common.asynctask.AsyncTaskUtils;

class MerchandiseClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final Activity_MaintenanceAdd owner;
	
	MerchandiseClickListener(Activity_MaintenanceAdd owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the network check returns false, no request is made.
        if (IntentHelper.checkNetworkOrShowToast(owner.context)) {
            AsyncTaskUtils.doAsync(new MerchandiseStockStart(this), new MerchandiseStockLoader(this,position), new MerchandiseStockCallback(this));

        }
    }	
}

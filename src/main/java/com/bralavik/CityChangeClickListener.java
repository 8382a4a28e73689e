/*
 * Starts a city change when a hot city is tapped, passing the pre-task, the request and the
 * callback to AsyncTaskUtils.doAsync, with this listener as their shared link to the activity.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.StringUtils;

class CityChangeClickListener implements View.OnClickListener
{
	final Activity_City activity;
	CityChangeClickListener(Activity_City city){this.activity=city;}
	@Override
	public void onClick(View view) {
		if(!IntentHelper.checkNetworkOrShowToast(activity.context)){return;}
		// The tag holds the City_ID that CityHotAdapter set on the tapped cell.
		int cityId=StringUtils.ToInt(view.getTag());
		AsyncTaskUtils.doAsync(new CityChangePreTask(this), new CityChangeTask(this,cityId), new CityChangeCallback(this));
	}
}

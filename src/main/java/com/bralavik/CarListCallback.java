/*
 * Finishes a car list load: it hides the loading indicator, then either shows the error and closes
 * the garage screen, or refreshes the adapter over the data that CarListTask stored.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class CarListCallback implements Callback
{
	final Activity_Garage activity;
	CarListCallback(Activity_Garage activity){this.activity=activity;}

	@Override
	public void onCallback(Object param)
    {
		handleResult((ReturnValue)param);
    }
	
	public void handleResult(ReturnValue ret)
	{
		activity.header.hideLoading();
		if(ret.HasError)
		{
			CommonUtils.showToask(activity.context, ret.Message);
			activity.finish();
		}else
		{
			activity.carAdapter.notifyDataSetChanged();
		}
		
	}
}

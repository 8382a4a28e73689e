/*
 * Completes a city change started by CityChangeClickListener: it hides the loading indicator and
 * shows the error on failure, or applies the returned city object and closes the city screen.
 */
package com.bralavik;

import com.bralavik.utils.CityManager;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class CityChangeCallback implements Callback
{
	final CityChangeClickListener listener;
	CityChangeCallback(CityChangeClickListener listener){this.listener=listener;}

	@Override
	public void onCallback(Object param)
    {
		ReturnValue ret=(ReturnValue)param;
		handleResult(ret);
    }
	
	public void handleResult(ReturnValue ret)
	{
		listener.activity.header.hideLoading();
		if(ret.HasError)
		{
			CommonUtils.showToask(listener.activity.context, ret.Message);
		}else
		{
			// ReturnObject holds the data object that CityChangeTask attached.
			CityManager.applyCity((JSONObject)ret.ReturnObject);
			listener.activity.finish();
		}
	}
}

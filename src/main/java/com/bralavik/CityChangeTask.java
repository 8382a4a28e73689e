/*
 * Posts the chosen city id as city_id in a signed request and returns the checked response; on
 * success it attaches the data object as ReturnObject for CityChangeCallback.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class CityChangeTask implements Callable
{
	final CityChangeClickListener listener;
	final int cityId;
	CityChangeTask(CityChangeClickListener listener,int cityId){this.listener=listener;this.cityId=cityId;}
	public ReturnValue requestCityChange()
	{
		ContentValues param=new ContentValues();
		param.put("city_id", cityId);
		JSONObject reponse=SessionManager.postSigned(listener.activity.context, ApiUrls.USER_CHANGE_CITY_URL,param);
		ReturnValue r=SessionManager.checkResponse(reponse);
		// optJSONObject yields null rather than throwing when data is absent or is not an object.
		if(!r.HasError){r.ReturnObject=reponse.optJSONObject("data");}
		return r;
	}
	@Override
	public Object call()
    {
	    return requestCityChange();
    }
}

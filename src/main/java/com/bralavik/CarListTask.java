/*
 * Fetches the user's car list with a signed request and, on success, stores the response's data
 * array in activity.cars for the adapter.
 */
package com.bralavik;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONException;
import org.json.JSONObject;

class CarListTask implements Callable
{
final Activity_Garage activity;
CarListTask(Activity_Garage activity){this.activity=activity;}

	@Override
	public Object call() throws JSONException
    {
	    return requestCarList();
    }
	
	public ReturnValue requestCarList() throws JSONException
	{
		JSONObject reponse=SessionManager.postSigned(activity.context,ApiUrls.USER_CAR_LIST_URL,null);
		ReturnValue r=SessionManager.checkResponse(reponse);
		// getJSONArray throws JSONException when data is missing or not an array, and that
		// exception propagates out of call().
		if(!r.HasError){activity.cars=reponse.getJSONArray("data");}
		return r;
	}
}

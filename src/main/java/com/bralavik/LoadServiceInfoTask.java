/*
 * Background job that fetches details for the activity's serviceId with a signed post. It returns
 * a ReturnValue that carries the response's "data" object as ReturnObject when the check finds no
 * error.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/* (non-Javadoc)
 * 读取服务信息的任务类
 */
class LoadServiceInfoTask implements Callable
{
	final Activity_StoreServicePay activity;
	
	LoadServiceInfoTask( Activity_StoreServicePay activity )
	{
		this.activity = activity;
	}
	
	public ReturnValue fetchServiceInfo( ) throws JSONException
	{
		ContentValues values = new ContentValues( );
		values.put( "service_id", activity.serviceId );
		JSONObject results = SessionManager.postSigned( activity.context, ApiUrls.STORE_SERVICE_INFO_URL, values );
		ReturnValue result = SessionManager.checkResponse( results );
		// getJSONObject throws JSONException if "data" is missing, and call passes that up instead
		// of returning a result.
		if ( !result.HasError )
			result.ReturnObject = results.getJSONObject( "data" );
		return result;
	}
	
	@Override
	public Object call( ) throws JSONException
	{
		return fetchServiceInfo( );
	}
}

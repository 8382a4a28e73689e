/*
 * Background job that posts a signed request binding the user to the activity's storeId and
 * returns the ReturnValue from SessionManager.checkResponse.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import org.json.JSONObject;

/* (non-Javadoc)
 * 设置默认门店的任务类
 */
class ServicePayBindStoreTask implements Callable
{
	final Activity_StoreServicePay activity;
	
	ServicePayBindStoreTask( Activity_StoreServicePay activity )
	{
		this.activity = activity;
	}
	
	public ReturnValue bindStore( )
	{
		ContentValues values = new ContentValues( );
		// storeId is the value ServiceInfoCallback copied from the service's Store_ID, so the
		// service info must load first.
		values.put( "store_id", activity.storeId );
		JSONObject results = SessionManager.postSigned( activity.context, ApiUrls.USER_STORE_BIND_URL, values );
		return SessionManager.checkResponse( results );
	}
	
	@Override
	public Object call( )
	{
		return bindStore( );
	}
}

/*
 * Background job that posts a signed cancel request for the activity's current orderId to the
 * store-order cancel endpoint.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

/* (non-Javadoc)
 * 取消订单的任务类
 */
class CancelOrderTask implements Callable
{
	final Activity_StoreServicePay activity;
	
	CancelOrderTask( Activity_StoreServicePay activity )
	{
		this.activity = activity;
	}
	
	public ReturnValue cancelOrder( )
	{
		//取消订单
		ContentValues values = new ContentValues( );
		values.put( "order_id", activity.orderId );
		SessionManager.postSigned( activity.context, ApiUrls.ORDER_STORE_CANCEL_URL, values );
		// The server reply is not read and the result passed on is null, so whatever runs next
		// gets no server response.
		return null;
	}
	
	@Override
	public Object call( )
	{
		return cancelOrder( );
	}
}

/*
 * Runs after an order is cancelled: it sets the shared flag asking for fresh service info and has
 * the activity load the service info again, ignoring the result value.
 */
package com.bralavik;

import com.bralavik.utils.RefreshFlags;

import koc.common.asynctask.Callback;
import koc.common.utils.ReturnValue;

/* (non-Javadoc)
 * 取消订单的回调处理
 */
class CancelOrderCallback implements Callback
{
	final Activity_StoreServicePay activity;
	
	CancelOrderCallback( Activity_StoreServicePay activity )
	{
		this.activity = activity;
	}
	
	public void handleResult( ReturnValue result )
	{
		//重新读取服务信息和红包
		RefreshFlags.needServiceInfo = true;
		activity.loadServiceInfo( );
	}

	@Override
	public void onCallback( Object result )
	{
		handleResult( (ReturnValue)result );
	}
}

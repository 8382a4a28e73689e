package com.bralavik;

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
		//什么都不做
	}

	@Override
	public void onCallback( Object result )
	{
		handleResult( (ReturnValue)result );
	}
}

/*
 * Handles the reply to setting the default store: it hides loading, then shows the server's
 * message on error, or marks home data for refresh and shows a success toast.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.RefreshFlags;

/* (non-Javadoc)
 * 设置默认门店的回调处理
 */
class ServicePayBindStoreCallback implements Callback
{
	final Activity_StoreServicePay activity;
	
	ServicePayBindStoreCallback( Activity_StoreServicePay activity )
	{
		this.activity = activity;
	}
	
	public void handleBindResult( ReturnValue result )
	{
		activity.header.hideLoading( );
		if ( result.HasError )
			CommonUtils.showToask( activity.activity, result.Message );
		else
		{
			// The home refresh flag is raised only on success.
			RefreshFlags.homeDataNeedsRefresh = true;
			CommonUtils.showToask( activity.activity, "设置成功" );
		}
	}

	@Override
	public void onCallback( Object result )
	{
		handleBindResult( (ReturnValue)result );
	}
}

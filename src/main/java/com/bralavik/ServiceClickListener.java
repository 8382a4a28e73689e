/*
 * Opens the store-service pay screen for the tapped pay button. The button's tag holds the
 * Service_ID set by StoreListAdapter, converted with StringUtils.ToInt.
 */
package com.bralavik;

import android.view.View;
import android.view.View.OnClickListener;

import com.bralavik.utils.IntentHelper;

import koc.common.utils.StringUtils;

/* (non-Javadoc)
 * 点击服务时的监听
 */
class ServiceClickListener implements OnClickListener
{
	final Activity_StoreList activity;
	
	ServiceClickListener( Activity_StoreList activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v )
	{
		IntentHelper.openStoreServicePay( activity.activity, StringUtils.ToInt( v.getTag( ) ) );
	}
}

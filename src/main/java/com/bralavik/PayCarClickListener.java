/*
 * A tap opens the garage screen through IntentHelper.openGarage, passing the pay activity and a
 * true flag.
 */
package com.bralavik;

import android.view.View;
import android.view.View.OnClickListener;

import com.bralavik.utils.IntentHelper;

/* (non-Javadoc)
 * 点击后打开车库
 */
class PayCarClickListener implements OnClickListener
{
	final Activity_StoreServicePay activity;
	
	PayCarClickListener( Activity_StoreServicePay activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View view )
	{
		IntentHelper.openGarage( activity.activity, true );
	}
}

/*
 * Closes the pay-amount dialog from its backdrop and cancel button; hide keeps the dialog object,
 * so the next open reuses it.
 */
package com.bralavik;

import android.view.View;
import android.view.View.OnClickListener;

/* (non-Javadoc)
 * 关闭支付金额窗口
 */
class HideDialogClickListener implements OnClickListener
{
	final Activity_StoreServicePay activity;
	
	HideDialogClickListener( Activity_StoreServicePay activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v )
	{
		activity.payDialog.hide( );
	}
}

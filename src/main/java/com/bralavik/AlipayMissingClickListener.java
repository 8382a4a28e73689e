/*
 * Click handler put on the Alipay row and checkbox when Alipay is unavailable; each tap only shows
 * a toast asking the user to install mobile Alipay.
 */
package com.bralavik;

import android.view.View;
import android.view.View.OnClickListener;

import koc.common.utils.CommonUtils;

/* (non-Javadoc)
 * 支付宝不可用，提示安装
 */
class AlipayMissingClickListener implements OnClickListener
{
	final Activity_StoreServicePay activity;
	
	AlipayMissingClickListener( Activity_StoreServicePay activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View view )
	{
		CommonUtils.showToask( activity.context, "请先安装手机端支付宝" );
	}
}

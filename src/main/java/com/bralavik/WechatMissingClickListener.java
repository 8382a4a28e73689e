/*
 * Click handler for when WeChat cannot be used; each tap only shows a toast asking the user to
 * install WeChat and enable its payment feature.
 */
package com.bralavik;

import android.view.View;
import android.view.View.OnClickListener;

import koc.common.utils.CommonUtils;

/* (non-Javadoc)
 * 微信不可用，提示安装
 */
class WechatMissingClickListener implements OnClickListener
{
	final Activity_StoreServicePay activity;
	
	WechatMissingClickListener( Activity_StoreServicePay activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View view )
	{
		CommonUtils.showToask( activity.context, "请先安装微信并开通支付功能" );
	}
}

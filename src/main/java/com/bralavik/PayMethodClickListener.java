/*
 * Makes the WeChat and Alipay checkboxes behave as a single choice: any tap clears both, then
 * checks the one that matches the tapped row or box.
 */
package com.bralavik;

import android.view.View;
import android.view.View.OnClickListener;

/* (non-Javadoc)
 * 支付方式被点击时
 */
class PayMethodClickListener implements OnClickListener
{
	final Activity_StoreServicePay activity;
	
	PayMethodClickListener( Activity_StoreServicePay activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View view )
	{
		//为了实现单选的效果，要先把两个都设为false
		activity.wechatCheckbox.setChecked( false );
		activity.alipayCheckbox.setChecked( false );
		
		//再把当前点击的项目设为Checked
		switch ( view.getId( ) )
		{
			case R.id.relPay_Wechat:				//点到了微信按钮
			case R.id.cbPay_Wechat:
				activity.wechatCheckbox.setChecked( true );
				break;
			case R.id.relPay_Alipay:				//点到了支付宝按钮
			case R.id.cbPay_Alipay:
				activity.alipayCheckbox.setChecked( true );
				break;
		}
	}
}

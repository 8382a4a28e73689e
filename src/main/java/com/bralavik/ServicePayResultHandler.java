/*
 * Handler that receives pay-related messages for the pay activity. A what of 1 carries an Alipay
 * result string, which is parsed and acted on by its status. A what of 2 carries whether Alipay is
 * available, and the Alipay row and checkbox are wired to match.
 */
package com.bralavik;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import koc.common.utils.CommonUtils;

import com.bralavik.alipay.AlipayResult;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;

/* (non-Javadoc)
 * 支付完成后返回的Handler
 */
class ServicePayResultHandler extends Handler
{
	final Activity_StoreServicePay activity;
	
	ServicePayResultHandler( Activity_StoreServicePay activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage( Message msg )
	{
		switch ( msg.what )
		{
			//支付宝
			case 1:
			{
				activity.header.hideLoading( );
				AlipayResult alipayResult = new AlipayResult( (String) msg.obj );

				alipayResult.parse( );
				String resultCode = alipayResult.getResultStatus( );
				
				//9000表示支付完成，8000表示支付宝方面正在确认，其它都是取消
				if ( TextUtils.equals( resultCode, "9000" ) )
				{
					RefreshFlags.orderStoreListDirty = true;
					RefreshFlags.orderListRefresh = true;
					IntentHelper.openOrderStoreInfo( activity.activity, activity.orderId );
					activity.finish( );
				}
				else if ( TextUtils.equals( resultCode, "8000" ) )
					CommonUtils.showToask( activity.context, "支付结果确认中" );
				else
				{
					//支付没有完成
					CommonUtils.showToask( activity.context, "支付取消" );
					activity.cancelOrder( );
				}
				break;
			}
			//检查支付宝是否可用
			case 2:
			{
				// Only the text "true", in any letter case, counts as available; otherwise Alipay
				// is unchecked and disabled, and its taps only show the install prompt.
				if ( !msg.obj.toString( ).equalsIgnoreCase( "true" ) )
				{
					activity.alipayCheckbox.setChecked( false );
					activity.alipayCheckbox.setEnabled( false );
					activity.alipayLayout.setOnClickListener( activity.alipayMissingClickListener );
					activity.alipayCheckbox.setOnClickListener( activity.alipayMissingClickListener );
				}
				else
				{
					// When available, Alipay is pre-selected unless WeChat is already checked.
					if ( !activity.wechatCheckbox.getChecked( ) )
						activity.alipayCheckbox.setChecked( true );
					activity.alipayLayout.setOnClickListener( activity.payMethodClickListener );
					activity.alipayCheckbox.setOnClickListener( activity.payMethodClickListener );
				}
				break;
			}
		}
	}
}

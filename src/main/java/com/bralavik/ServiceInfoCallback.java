/*
 * Renders the service info fetched for the pay screen. On error it shows the message and closes
 * the activity. Otherwise it stores the service JSON and store id on the activity, may prompt once
 * to make this store the default, fills the car and service text, and sets up pricing by
 * Price_Type. It then rebuilds the coupon list from Red_Package, wires each checkbox by index to
 * the activity's shared listener, and finally calls updateCouponChecks.
 */
package com.bralavik;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import koc.common.asynctask.Callback;
import koc.common.module.Module_Checkbox;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.CarInfo;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RedEnvelopeState;
import com.bralavik.utils.UserInfo;

import org.json.JSONObject;

/* (non-Javadoc)
 * 读取服务信息的回调
 */
class ServiceInfoCallback implements Callback
{
	final Activity_StoreServicePay activity;
	
	ServiceInfoCallback( Activity_StoreServicePay activity )
	{
		this.activity = activity;
	}
	
	public void showServiceInfo( ReturnValue result )
	{
		// Loading is hidden before the error check, so the indicator goes away on both paths.
		activity.header.hideLoading( );
		//读取失败，退出
		if ( result.HasError )
		{
			CommonUtils.showToask( activity.context, result.Message );
			activity.finish( );
			return;
		}

		activity.serviceInfo = (JSONObject) result.ReturnObject;
		activity.storeId = activity.serviceInfo.optInt( "Store_ID" );
		
		//还没问过要不要设为默认服务门店的，如果服务门店不就是自己的，问一下是不是要设为默认
		if ( UserInfo.storeId != activity.storeId && activity.askDefaultStore )
		{
			// askDefaultStore is cleared right after the prompt so later reloads of the service
			// info, as after a cancelled order, do not ask again; 913 is the request code for the
			// prompt's result.
			IntentHelper.openPromptDialogForResult( activity.activity, "{fa-warning} 提示", "此门店现在不是您现在的默认服务门店，是要把此门店设置为您的默认服务门店吗？", "{fa-check} 设置默认店", "{fa-times} 取消设置", 913 );
			activity.askDefaultStore = false;
		}
		
		//刷新界面
		IntentHelper.displayImage( false, CarInfo.brandPhoto, activity.carPhoneImage, -1, -1, true );
		activity.carNameText.setText( CarInfo.carName );
		activity.carLicenseText.setText( CarInfo.license );
		activity.storeNameText.setText( activity.serviceInfo.optString( "Store_Name" ) );
		activity.serviceNameText.setText( activity.serviceInfo.optString( "Service_Name" ) );
		
		//根据定价类型呈现金额或popup窗口
		switch ( activity.serviceInfo.optInt( "Price_Type" ) )
		{
			// Fixed price: totalPrice takes Price, which is shown with the struck-through Currency
			// value beside it.
			case 1:		//固定价格打折
				activity.totalPrice = activity.serviceInfo.optDouble( "Price" );
				activity.priceText.setText( "￥" + new DecimalFormat( "0.00" ).format( activity.serviceInfo.optDouble( "Price" ) ) );
				activity.priceNeedText.setVisibility( View.VISIBLE );
				activity.currencyText.setText( "￥" + new DecimalFormat( "0.00" ).format( activity.serviceInfo.optDouble( "Currency" ) ) );
				activity.currencyText.getPaint( ).setFlags( Paint.STRIKE_THRU_TEXT_FLAG );
				break;
			// Price type 2 stores Price in couponTotal, shows the edit button and clicks it at
			// once, so the amount dialog opens as soon as the info arrives.
			case 2:	
				activity.couponTotal = activity.serviceInfo.optDouble( "Price" );
				activity.priceEditButton.setVisibility( View.VISIBLE );
				activity.priceEditButton.setOnClickListener( activity.priceDialogClickListener );
				activity.priceEditButton.performClick( );
				break;
		}
		
		//更新优惠券列表
		activity.couponArray = activity.serviceInfo.optJSONArray( "Red_Package" );
		activity.couponListLayout.removeAllViews( );
		// With coupons, each one gets a row and their prices are summed; without them, the section
		// shows a get-coupon button when RedEnvelopeState.available is set and is hidden
		// otherwise.
		if ( activity.couponArray != null && activity.couponArray.length( ) > 0 )
		{
			double couponSum = 0;	//优惠券金额合计
			for ( int i = 0; i < activity.couponArray.length( ); i++ )
			{
				JSONObject coupon = activity.couponArray.optJSONObject( i );
				View couponItemView = View.inflate( activity.context, R.layout.storeservicepay_temp_couponlist, null );
				( (TextView) couponItemView.findViewById( R.id.txtRedPackageName ) ).setText( coupon.optString( "Name" ) + (coupon.optString( "Expire" ).equals( "" ) ? "" : " 有效期：" + coupon.optString( "Expire" )) );
				// After the loop, couponPrice holds the last coupon's price.
				activity.couponPrice = coupon.optDouble( "Price" );
				( (TextView) couponItemView.findViewById( R.id.txtRedPackagePrice ) ).setText( "￥" + new DecimalFormat( "0.00" ).format( activity.couponPrice ) );
				couponSum += activity.couponPrice;
				
				//设置点击时的检查
				Module_Checkbox couponCheck = (Module_Checkbox)couponItemView.findViewById( R.id.cbCheck );
				// The tag stores the coupon's index in couponArray.
				couponCheck.setTag( i );
				couponCheck.setOnClickListener( activity.payItemCheckListener );
				activity.couponListLayout.addView( couponItemView );
			}
			
			( (TextView) activity.findViewById( R.id.linCouponSumPrice ) ).setText( "{fa-caret-right} 养车红包: " + "总计 ￥" + couponSum );
			activity.couponLayout.setVisibility( View.VISIBLE );
			activity.couponListLayout.setVisibility( View.VISIBLE );
			activity.couponGetButton.setVisibility( View.GONE );
		}
		else if ( RedEnvelopeState.available )
		{
			activity.couponLayout.setVisibility( View.VISIBLE );
			activity.couponListLayout.setVisibility( View.GONE );
			activity.couponGetButton.setVisibility( View.VISIBLE );
		}
		else
			activity.couponLayout.setVisibility( View.GONE );
		
		//检查优惠券
		activity.updateCouponChecks( true );
	}

	@Override
	public void onCallback( Object result )
	{
		showServiceInfo( (ReturnValue)result );
	}
}

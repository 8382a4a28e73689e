/*
 * Opens the dialog where the user enters the amount to pay. The dialog and its view are built
 * once, kept on the activity and then reused. Each open refreshes the amount field and the store
 * and service names, and schedules the soft keyboard. AmountTextWatcher and ShowKeyboardTask reach
 * the activity back through this listener.
 */
package com.bralavik;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Timer;

/* (non-Javadoc)
 * 弹出支付金额
 */
class PriceDialogClickListener implements OnClickListener
{
	final Activity_StoreServicePay activity;
	
	PriceDialogClickListener( Activity_StoreServicePay activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View view )
	{
		//首次弹出时，要把弹出的窗口View都准备好
		if ( activity.payDialog == null )
		{
			activity.dialogView = LayoutInflater.from( activity.context ).inflate( R.layout.storeservicepay_dialog_price, null );
			activity.priceText.setText( "输入支付金额" );
			activity.payTotalText.setText("0");
			activity.payDialog = new Dialog( activity.activity, R.style.DialogStyleTop );
			activity.payDialog.setContentView( activity.dialogView );
			activity.dialogView.findViewById( R.id.relMain ).setOnClickListener( activity.hideDialogClickListener );
			activity.dialogView.findViewById( R.id.txtCancel ).setOnClickListener( activity.hideDialogClickListener );
			activity.dialogView.findViewById( R.id.txtEnter ).setOnClickListener( activity.payAmountClickListener );
		}
		activity.payDialog.show( );
		
		//填充弹出的输入窗口里的内容
		activity.payAmountEdit = (EditText)activity.dialogView.findViewById( R.id.txtPayAmt );
		activity.payAmountEdit.addTextChangedListener( new AmountTextWatcher( this ) );
		// A positive totalPrice is shown with two decimals, e.g. 35.5 as "35.50", and selected so
		// typing replaces it; otherwise the field starts empty.
		if ( activity.totalPrice > 0 )
		{
			activity.payAmountEdit.setText( new DecimalFormat( "0.00" ).format( activity.totalPrice ) );
			activity.payAmountEdit.selectAll( );
		}
		else
			activity.payAmountEdit.setText( "" );
		( (TextView)activity.dialogView.findViewById( R.id.txtStoreName ) ).setText( "收款商户：" + activity.serviceInfo.optString( "Store_Name" ) );
		( (TextView)activity.dialogView.findViewById( R.id.txtServiceName ) ).setText( "{fa-wrench} " + activity.serviceInfo.optString( "Service_Name" ) );
		
		//一点小小的延迟后弹出键盘
		new Timer( ).schedule( new ShowKeyboardTask( this ), 998L ); 
	}
}

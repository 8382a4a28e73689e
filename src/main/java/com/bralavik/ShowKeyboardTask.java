/*
 * Timer job that asks the input method manager to show the soft keyboard for the pay-amount field;
 * PriceDialogClickListener schedules it after the dialog opens.
 */
package com.bralavik;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/* (non-Javadoc)
 * 跟在支付窗口弹出后，稍微一会触发键盘的弹出
 */
class ShowKeyboardTask extends TimerTask
{
	final PriceDialogClickListener owner;
	
	ShowKeyboardTask( PriceDialogClickListener owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void run( )
	{
		( (InputMethodManager) owner.activity.payAmountEdit.getContext( ).getSystemService( Context.INPUT_METHOD_SERVICE ) ).showSoftInput( owner.activity.payAmountEdit, 0 );
	}
}

/*
 * Normalizes the pay-amount field of the price dialog as the user types, rewriting the activity's
 * payAmountEdit text and moving the cursor to the end of what it keeps.
 */
package com.bralavik;

import android.text.Editable;
import android.text.TextWatcher;

/* (non-Javadoc)
 * 金额是否有效的监听器
 */
class AmountTextWatcher implements TextWatcher
{
	final PriceDialogClickListener owner;
	
	AmountTextWatcher( PriceDialogClickListener owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void afterTextChanged( Editable editable )
	{
		
	}

	@Override
	public void beforeTextChanged( CharSequence s, int start, int count, int after )
	{

	}

	@Override
	public void onTextChanged( CharSequence s, int start, int before, int count )
	{
		//小数最多保留两位
		if ( s.toString( ).contains( "." ) )
		{
			// Digits after the point are length - 1 - index; e.g. "12.345" gives 6 - 1 - 2 = 3, so
			// it is cut at index + 3, giving "12.34".
			if ( s.length( ) - 1 - s.toString( ).indexOf( "." ) > 2 )
			{
				s = s.toString( ).subSequence( 0, s.toString( ).indexOf( "." ) + 3 );
				owner.activity.payAmountEdit.setText( s );
				owner.activity.payAmountEdit.setSelection( s.length( ) );
			}
		}
		
		//如果只输入了一个点，前面加一个0
		if ( s.toString( ).trim( ).substring( 0 ).equals( "." ) )
		{
			// A lone "." becomes "0.", and the cursor goes after the point at position 2.
			s = "0" + s;
			owner.activity.payAmountEdit.setText( s );
			owner.activity.payAmountEdit.setSelection( 2 );
		}
		
		//如果一开始是0，再跟的不是点，只保留第一个0
		if ( s.toString( ).startsWith( "0" ) && s.toString( ).trim( ).length( ) > 1 )
		{
			// A leading zero followed by anything but a point collapses to "0", e.g. "05" becomes
			// "0".
			if ( !s.toString( ).substring( 1, 2 ).equals( "." ) )
			{
				owner.activity.payAmountEdit.setText( s.subSequence( 0, 1 ) );
				owner.activity.payAmountEdit.setSelection( 1 );
			}
		}
	}
}

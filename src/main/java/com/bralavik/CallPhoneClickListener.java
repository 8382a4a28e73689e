/*
 * Dials the phone number stored as the clicked view's tag, using the owning Activity_ManagerInfo's
 * context; the tag must be a String.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class CallPhoneClickListener implements View.OnClickListener{

	final Activity_ManagerInfo owner;
	
	CallPhoneClickListener(Activity_ManagerInfo owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		IntentHelper.callPhone(owner.context,(String)v.getTag());
	}

}

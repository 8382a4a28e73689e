/*
 * Dispatches taps on Activity_Manager by view ID: the service button opens the store's info page,
 * and an engineer row either binds that engineer or opens that engineer's info page.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserInfo;

import koc.common.utils.StringUtils;

class ManagerActionClickListener implements View.OnClickListener{

	final Activity_Manager owner;
	
	ManagerActionClickListener(Activity_Manager owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtButton_Service:
			IntentHelper.openStoreInfoById(owner.activity, owner.storeId);
			break;
		case R.id.relEngineerService:
			// The tag is the row's Employee_ID, set by StoreInfoCallback.
			int employeeId = StringUtils.ToInt(v.getTag());
			// A global employeeId of 0 or less means no engineer is bound yet, so the tap binds
			// this one; otherwise it opens details.
			if (UserInfo.employeeId<=0){
				owner.bindEngineer(employeeId);
			} else {
				IntentHelper.openManagerInfo(owner.activity, 3, "" + employeeId);
			}
			break;
		}			
	}

}

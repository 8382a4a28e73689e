/*
 * Turns on the Activity_Manager header's loading state as the earliest step of an async call;
 * EngineerBindCallback clears it with hideLoading.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class ManagerBindStart implements CallEarliest<ReturnValue>{

	final Activity_Manager owner;
	
	ManagerBindStart(Activity_Manager owner){
		this.owner = owner;
	}
	
	@Override
	public void onCallEarliest() {
		owner.header.setLoading(true);
	}

}

/*
 * Handles the result of an engineer bind request on Activity_Manager: the header's loading
 * indicator is cleared first, then an error shows its message as a toast, while success sets
 * refresh flags and reloads the screen's data.
 */
package com.bralavik;

import com.bralavik.utils.RefreshFlags;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class EngineerBindCallback implements Callback{

	final Activity_Manager owner;
	
	EngineerBindCallback(Activity_Manager owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onCallback(Object result) {
		handleBindResult((ReturnValue)result);
	}

    public void handleBindResult(ReturnValue rv) {
    	owner.header.hideLoading();
        if (rv.HasError) {
            CommonUtils.showToask(owner.context, rv.Message);
        } else {
        	// This screen and the home screen's engineer reload with the new binding.
        	RefreshFlags.managerRefresh=true;
        	RefreshFlags.homeDataNeedsRefresh=true;
        	owner.refreshData();
        	// loading is reset only on success; on error it keeps whatever value it had.
        	owner.loading=false;
        }
    }
}

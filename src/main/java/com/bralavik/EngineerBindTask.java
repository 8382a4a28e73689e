/*
 * Posts a signed engineer-bind request for one employee ID and, only when the server accepts it,
 * reloads the user's info, so the returned ReturnValue comes from whichever step ran last.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class EngineerBindTask implements Callable{

	final Activity_Manager owner;
	final int employeeId;
	
	EngineerBindTask(Activity_Manager owner,int employeeId){
		this.owner = owner;
		this.employeeId = employeeId;
	}
	
	@Override
	public Object call() {
		return bindEngineer();
	}
    public ReturnValue bindEngineer() {
        ContentValues param = new ContentValues();
        param.put("employee_id", employeeId);
        JSONObject json = SessionManager.postSigned(
        		owner.context, ApiUrls.USER_ENGINEER_BIND_URL, param);
        ReturnValue rv = SessionManager.checkResponse(json);
        if (!rv.HasError) {
        	// A successful bind's result is replaced by the user-info load, so a failure there is
        	// what the callback reports even though the bind itself went through.
        	rv = SessionManager.loadUserInfo(owner.context);
        }
        return rv;
    }

}

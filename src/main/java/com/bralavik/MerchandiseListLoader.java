/*
 * Fetches the merchandise offered for the current maintenance item of the selected car through a
 * signed POST, and on success stores the response's data array as the list the merchandise adapter
 * shows.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class MerchandiseListLoader implements Callable{

	final ItemSelectListener loadMerchandiseList;
	
	 MerchandiseListLoader(ItemSelectListener loadMerchandiseList){
	  this.loadMerchandiseList = loadMerchandiseList;
	}
	
    public ReturnValue loadMerchandiseList() {
        ContentValues param = new ContentValues();
        param.put("car_id",CarInfo.carId);
        // A missing Maintenance_ID is sent as 0 because optInt defaults to it.
        param.put("maintenance_id",loadMerchandiseList.listener.currentItem.optInt("Maintenance_ID"));
        JSONObject json = SessionManager.postSigned(loadMerchandiseList.listener.context, ApiUrls.MAINTENANCE_MERCHANDISE_LIST_URL,
                param);
        ReturnValue rv = SessionManager.checkResponse(json);
        if (!rv.HasError) {
        	// optJSONArray yields null when data is absent or not an array, which the adapter
        	// treats as an empty list; on error the previous list stays.
        	loadMerchandiseList.listener.maintenanceList = json.optJSONArray("data");
        }
        return rv;
    }


	@Override
	public Object call() {
		return loadMerchandiseList();
	}
	

}

/*
 * Loads one store's details for Activity_Manager by a signed POST carrying the store ID and the
 * city's coordinates, and on success stores the response's data object as storeData for
 * StoreInfoCallback to render.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONException;
import org.json.JSONObject;

class StoreInfoLoader implements koc.common.asynctask.Callable{

	final Activity_Manager owner;
	
	StoreInfoLoader(Activity_Manager owner){
		this.owner = owner;
	}
	
	@Override
	public Object call() throws JSONException {
		return loadStore();
	}
	
    public ReturnValue loadStore()
            throws JSONException {
        ContentValues param = new ContentValues();
        param.put("store_id",owner.storeId);
        param.put("lat",CityManager.cityLatitude);
        param.put("lon",CityManager.cityLongitude);
        JSONObject json = SessionManager.postSigned(owner.context, ApiUrls.USER_STORE_INFO_URL,
                param);
        ReturnValue rv = SessionManager.checkResponse(json);
        if (!rv.HasError) {
        	// getJSONObject throws JSONException when data is missing or not an object, and call()
        	// lets it propagate; on a server error storeData keeps its earlier value.
        	owner.storeData = json.getJSONObject("data");

        }
        return rv;
    }
}

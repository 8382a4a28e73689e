/*
 * Looks up stock information for the merchandise at a tapped row, sending the current item's
 * quantity, and on success makes that merchandise the current item's default by writing five
 * Default_* fields into currentItem, the shared object the adapter's check mark reads.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONException;
import org.json.JSONObject;

class MerchandiseStockLoader implements Callable{

	final MerchandiseClickListener owner;
	final int position;
	
	MerchandiseStockLoader(MerchandiseClickListener owner,int position)
	{
		this.owner = owner;
		this.position = position;
	}
	
    public ReturnValue loadStock() throws JSONException {
        ContentValues param = new ContentValues();
        param.put("quantity",owner.owner.currentItem.optInt("Quantity"));
        // position is the tapped row's index in maintenanceList, as passed by
        // MerchandiseClickListener.
        param.put("merchandise_id",owner.owner.maintenanceList.optJSONObject(position).optInt("Merchandise_ID"));
        JSONObject json = SessionManager.postSigned(owner.owner.context, ApiUrls.MAINTENANCE_MERCHANDISE_STOCK_INFO_URL,
                param);
        ReturnValue rv = SessionManager.checkResponse(json);
        if (!rv.HasError) {
        	// put changes currentItem in place; JSONObject.put throws JSONException on a
        	// non-finite double, so a missing Merchandise_Amt (NaN from optDouble) aborts after
        	// the two earlier fields are already written.
        	owner.owner.currentItem.put("Default_Merchandise_ID",json.optJSONObject("data").optInt("Merchandise_ID"));
        	owner.owner.currentItem.put("Default_Merchandise_Name",json.optJSONObject("data").optString("Merchandise_Name"));
        	owner.owner.currentItem.put("Default_Merchandise_Amt",json.optJSONObject("data").optDouble("Merchandise_Amt"));        	
        	owner.owner.currentItem.put("Default_Merchandise_Stock",json.optJSONObject("data").optJSONArray("Merchandise_Stock"));        	
        	owner.owner.currentItem.put("Default_Photo",json.optJSONObject("data").optString("Photo"));        	
        }
        return rv;
    }

	@Override
	public Object call() throws JSONException {
		return loadStock();
	}
}

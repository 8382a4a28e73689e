/*
 * Completes the stock lookup started by MerchandiseClickListener: after hiding the loading
 * indicator it either toasts the error or rebuilds the item list and closes the merchandise panel.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class MerchandiseStockCallback implements Callback{

	final MerchandiseClickListener owner;
	
	MerchandiseStockCallback(MerchandiseClickListener owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void onCallback(Object result) {
        handleStockResult((ReturnValue) result);
	}

    public void handleStockResult(ReturnValue rv) {
    	owner.owner.header.hideLoading();
        if (rv.HasError) {
            CommonUtils.showToask(owner.owner.context, rv.Message);
        } else {
        	// The list is rebuilt first so it reflects the Default_* fields MerchandiseStockLoader
        	// just wrote into currentItem.
        	owner.owner.buildItemList();
        	owner.owner.hideMerchandise();
        }

    }    
}

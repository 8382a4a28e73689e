/*
 * Finishes a merchandise-list load started through ItemSelectListener: it clears the loading
 * indicator, then either toasts the error or refreshes the adapter and slides the merchandise
 * panel into view.
 */
package com.bralavik;

import android.view.View;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class MerchandiseListCallback implements Callback{

	final ItemSelectListener owner;
	
	MerchandiseListCallback(ItemSelectListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onCallback(Object result) {
        handleLoadResult((ReturnValue)result);
	}
	
    public void handleLoadResult(ReturnValue rv) {
        owner.listener.header.hideLoading();
        if (rv.HasError) {
            CommonUtils.showToask(owner.listener.context, rv.Message);
        } 
        else {
            // The adapter is notified before the panel is shown so it opens on the list
            // MerchandiseListLoader just stored.
            owner.listener.merchandiseAdapter.notifyDataSetChanged();
            owner.listener.merchandiseMarkView.setVisibility(View.VISIBLE);
            owner.listener.merchandiseContentView.setVisibility(View.VISIBLE);
            owner.listener.merchandiseContentView.startAnimation(owner.listener.slideInAnim);
        }

    }

}

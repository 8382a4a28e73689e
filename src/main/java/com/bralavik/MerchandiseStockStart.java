/*
 * Sets the maintenance screen's header to loading as the first step of the stock lookup;
 * MerchandiseStockCallback calls hideLoading when it ends.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class MerchandiseStockStart implements CallEarliest<ReturnValue>{

	final MerchandiseClickListener owner;
	
	MerchandiseStockStart(MerchandiseClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onCallEarliest() {
		owner.owner.header.setLoading(true);
	}

}

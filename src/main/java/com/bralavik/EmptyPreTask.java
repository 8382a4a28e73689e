package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class EmptyPreTask implements CallEarliest<ReturnValue>
{
final BindContext owner;
EmptyPreTask(BindContext owner){this.owner=owner;}
	@Override
	public void onCallEarliest() {
	}
	
}

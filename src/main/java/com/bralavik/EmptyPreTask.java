/*
 * An earliest step that does nothing, holding a reference to the ObdBindRunnable it was built for.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class EmptyPreTask implements CallEarliest<ReturnValue>
{
final ObdBindRunnable owner;
EmptyPreTask(ObdBindRunnable owner){this.owner=owner;}
	@Override
	public void onCallEarliest() {
	}
	
}

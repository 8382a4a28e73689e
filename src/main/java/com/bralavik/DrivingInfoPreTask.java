/*
 * Earliest step of a driving info load, which does no work of its own.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class DrivingInfoPreTask implements CallEarliest<ReturnValue>
{
	final Activity_DrivingInfo activity;
	DrivingInfoPreTask(Activity_DrivingInfo activity){this.activity=activity;}
	@Override
	public void onCallEarliest() {
		
	}
}

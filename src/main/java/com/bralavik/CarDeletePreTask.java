/*
 * Earliest step of a car deletion, which switches the garage header into its loading state.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class CarDeletePreTask implements CallEarliest<ReturnValue>
{
	final Activity_Garage activity;
	CarDeletePreTask(Activity_Garage activity){this.activity=activity;}
	@Override
	public void onCallEarliest() {
		activity.header.setLoading(true);
	}
}

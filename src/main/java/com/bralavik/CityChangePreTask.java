/*
 * Earliest step of a city change, which puts the city screen's header into its loading state
 * through the click listener.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class CityChangePreTask implements CallEarliest<ReturnValue>
{
	final CityChangeClickListener listener;
	CityChangePreTask(CityChangeClickListener listener){this.listener=listener;}
	@Override
	public void onCallEarliest() {
		listener.activity.header.setLoading(true);
	}	
}

/*
 * Turns on the header's loading indicator before the city load starts.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;

class CityLoadPrepare implements CallEarliest<Void>
{
	final Activity_City activity;
	CityLoadPrepare(Activity_City city){this.activity=city;}
	@Override
	public void onCallEarliest() {
		activity.header.setLoading(true);
	}
}

/*
 * Runs before a task starts and turns on the header's loading state with setLoading(true), where
 * PayPreTask calls showLoading instead.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

/* (non-Javadoc)
 * 任务开始前的准备，用来显示进度
 */
class ShowProgressPreTask implements CallEarliest<ReturnValue>
{
	final Activity_StoreServicePay activity;

	ShowProgressPreTask( Activity_StoreServicePay activity )
	{
		this.activity = activity;
	}

	@Override
	public void onCallEarliest( )
	{
		activity.header.setLoading( true );
	}
}

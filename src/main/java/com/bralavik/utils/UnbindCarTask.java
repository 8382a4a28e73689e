/*
 * Posted by BaseActivity one second after an OK result for request code 910. Unlike BindCarTask,
 * it sends the unbind request without checking carId.
 */
package com.bralavik.utils;

import koc.common.asynctask.AsyncTaskUtils;

class UnbindCarTask implements Runnable {
	final BaseActivity baseActivity;

	UnbindCarTask(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void run() {
		AsyncTaskUtils.doAsync(new UnbindCarEarliestCallback(this), new UnbindCarCallable(this), new UnbindCarCallback(this));
	}
}

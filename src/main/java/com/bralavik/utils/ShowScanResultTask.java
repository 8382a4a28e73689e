/*
 * Handles a scanned string that is not an OBD code, passing it to IntentHelper.handleTagLink one
 * second after the scan result returns.
 */
package com.bralavik.utils;

class ShowScanResultTask implements Runnable {
	final BaseActivity baseActivity;
	final String scanResult;

	ShowScanResultTask(BaseActivity baseActivity, String scanResult) {
		this.baseActivity = baseActivity;
		this.scanResult = scanResult;
	}

	@Override
	public void run() {
		IntentHelper.handleTagLink(baseActivity.activity, scanResult);
	}
}

/*
 * Runs 1500 ms after a pull on the envelope list and ends the refresh state of the activity's
 * refreshLayout.
 */
package com.bralavik;

class RedEnvelopeListRefreshStopRunnable implements Runnable {
	final RedEnvelopeListRefreshHandler refreshHandler;

	RedEnvelopeListRefreshStopRunnable(
			final RedEnvelopeListRefreshHandler refreshHandler) {
		this.refreshHandler = refreshHandler;
	}

	@Override
	public void run() {
		this.refreshHandler.activity.refreshLayout.refreshComplete();
	}
}

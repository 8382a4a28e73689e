/*
 * Schedules a single finish() of the activity on its own executor thread. onActivity cancels the
 * pending task and schedules a new five-minute one, and shutdown cancels it and stops the
 * executor.
 */
package com.zxing.b;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The scanner's inactivity timer: finishes the activity after five minutes without a scan.
 */
public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_SECONDS = 5 * 60;

	private final Activity activity;
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
	private ScheduledFuture<?> inactivityFuture;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	/** Restarts the timer. */
	public void onActivity() {
		cancel();
		// After shutdown, nothing is scheduled, since the executor would reject the task.
		if (!timer.isShutdown()) {
			inactivityFuture = timer.schedule(new Runnable() {
				@Override
				public void run() {
					activity.finish();
				}
			}, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
		}
	}

	/** Stops the timer for good. */
	public void shutdown() {
		cancel();
		timer.shutdown();
	}

	private void cancel() {
		if (inactivityFuture != null) {
			// Passing true also interrupts the task if finish() is already running on the timer
			// thread.
			inactivityFuture.cancel(true);
			inactivityFuture = null;
		}
	}
}

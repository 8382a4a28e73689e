// Stand-in for LeanCloud push's AVInstallation: this device's installation; every save succeeds.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class AVInstallation {
	private static final AVInstallation current = new AVInstallation();

	/**
	 * New each process; the real installation id persists across launches.
	 */
	private final String installationId = UUID.randomUUID().toString();
	private final AtomicInteger saveCount = new AtomicInteger();

	public static AVInstallation getCurrentInstallation() {
		return current;
	}

	public String getInstallationId() {
		return installationId;
	}

	public int getSaveCount() {
		return saveCount.get();
	}

	public void saveInBackground() {
		saveInBackground(null);
	}

	/** The callback hears of the save on the main looper. */
	public void saveInBackground(final SaveCallback callback) {
		saveCount.incrementAndGet();
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(() -> callback.done(null));
		}
	}
}

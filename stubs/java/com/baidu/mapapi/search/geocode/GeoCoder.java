// Stand-in for the Baidu geocoder: answers address lookups from android.location.Geocoder.
package com.baidu.mapapi.search.geocode;

import android.app.ActivityThread;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class GeoCoder {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	// The result reaches the listener later on the main thread, as a search answer does.
	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		// Looks up on the calling thread, unlike Baidu's background search; only the answer is
		// posted.
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(findAddress(option));
		handler.post(() -> {
			if (listener != null) {
				listener.onGetReverseGeoCodeResult(result);
			}
		});
		return true;
	}

	// Ends the geocoder: its listener hears no more answers.
	public void destroy() {
		listener = null;
	}

	// The first address line Android knows for the point, or null when it knows none.
	private String findAddress(ReverseGeoCodeOption option) {
		try {
			List<Address> addresses = new Geocoder(ActivityThread.currentApplication())
					.getFromLocation(option.location.latitude, option.location.longitude, 1);
			if (addresses != null && !addresses.isEmpty()) {
				return addresses.get(0).getAddressLine(0);
			}
		} catch (IOException e) {
		}
		return null;
	}
}

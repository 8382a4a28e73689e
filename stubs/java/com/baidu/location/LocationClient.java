// Stand-in for the Baidu location SDK's client: reports Android's last known location to its listeners.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * The option is ignored in this stub, unlike the Baidu client, which takes its settings from
	 * it.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	// Each start reports once, later on the main thread, unless the client is stopped first.
	public void start() {
		started = true;
		handler.post(this::report);
	}

	public void stop() {
		started = false;
	}

	private void report() {
		if (!started) {
			return;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// The first enabled provider with a last known location gives the point; none gives no report.
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null) {
				BDLocation point = new BDLocation(location.getLatitude(), location.getLongitude());
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(point);
				}
				return;
			}
		}
	}
}

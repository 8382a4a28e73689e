// Stand-in for the Baidu map SDK: a change of the map's centre and, when given, its zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

	private final LatLng target;
	private final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	// A zoom of NaN keeps the current one.
	MapStatus apply(MapStatus current) {
		return new MapStatus(target, Float.isNaN(zoom) && current != null ? current.zoom : zoom);
	}
}

// Stand-in for the Baidu navi SDK: a navigation point, longitude first.
package com.baidu.navisdk;

public class BNaviPoint {

	public enum CoordinateType {
		BD09_MC
	}

	final double longitude;
	final double latitude;

	/**
	 * Name and type are dropped in this stub.
	 */
	public BNaviPoint(double longitude, double latitude, String name, CoordinateType type) {
		this.longitude = longitude;
		this.latitude = latitude;
	}
}

// Stand-in for the Baidu location SDK: receives located points.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}

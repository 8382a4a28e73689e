// Stand-in for the Baidu location SDK: the client's settings (the client reports once per start, so the span is unused).
package com.baidu.location;

public class LocationClientOption {

	public void setScanSpan(int scanSpan) {
	}
}

// Stand-in for the Baidu navi SDK: the route-guide map state; the map here has no zoom level (0).
package com.baidu.navisdk.ui.routeguide.a;

public class a_2 {

	private static final a_2 instance = new a_2();

	public static a_2 b() {
		return instance;
	}

	public int e() {
		return 0;
	}
}

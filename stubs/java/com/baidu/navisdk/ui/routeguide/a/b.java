// Stand-in for the Baidu navi SDK: the current route's entry data; there is no route here, so all are empty.
package com.baidu.navisdk.ui.routeguide.a;

class b {

	private static final b instance = new b();

	static b a() {
		return instance;
	}

	int b() {
		return 0;
	}

	int c() {
		return 0;
	}

	int d() {
		return 0;
	}

	int e() {
		return 0;
	}

	String f() {
		return "";
	}
}

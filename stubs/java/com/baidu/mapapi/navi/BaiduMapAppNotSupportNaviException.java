// Stand-in for the Baidu map SDK: thrown when the Baidu Maps app cannot navigate.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {

	public BaiduMapAppNotSupportNaviException() {
		super("the Baidu Maps app is not installed");
	}
}

// Stand-in for the Baidu navi SDK's observable base: keeps its day/night observers and tells them of a change.
package com.baidu.navisdk.comapi.base;

import com.baidu.navisdk.comapi.commontool.BNDayNightChangedObserver;

import java.util.ArrayList;
import java.util.List;

public class BNSubject {

	private final List<BNDayNightChangedObserver> observers = new ArrayList<BNDayNightChangedObserver>();

	public void addObserver(BNDayNightChangedObserver observer) {
		observers.add(observer);
	}

	public void notifyObservers(int type, int styleMode, Object data) {
		for (BNDayNightChangedObserver observer : observers) {
			observer.update(this, type, styleMode, data);
		}
	}
}

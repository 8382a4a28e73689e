// Stand-in for the Baidu navi SDK's route-guide state machine: no state machine runs here, so there is no state.
package com.baidu.navisdk.ui.routeguide.fsm;

public class RouteGuideFSM {

	private static final RouteGuideFSM instance = new RouteGuideFSM();

	public static RouteGuideFSM getInstance() {
		return instance;
	}

	public String getCurrentState() {
		return null;
	}
}

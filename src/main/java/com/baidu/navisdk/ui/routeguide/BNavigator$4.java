/*
 * Handles day/night change notices: for type 1 it applies the style mode to the shared map
 * controller, then passes the navigator true for mode 2 or false for mode 3.
 */
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.commontool.BNDayNightChangedObserver;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;

class BNavigator$4 implements BNDayNightChangedObserver {
  final BNavigator navigator;

  BNavigator$4(BNavigator navigator) {
    this.navigator = navigator;
  }
  
  @Override
  public void update(BNSubject subject, int type, int styleMode, Object data) {
    // Other event types are ignored, leaving the map style unchanged.
    if (type == 1) {
      BNMapController.getInstance().setStyleMode(styleMode);
      // Any other mode still reaches the map controller but skips the navigator call.
      if (2 == styleMode) {
        BNavigator.access$1100(this.navigator, true);
      } else if (3 == styleMode) {
        BNavigator.access$1100(this.navigator, false);
      } 
    } 
  }
}

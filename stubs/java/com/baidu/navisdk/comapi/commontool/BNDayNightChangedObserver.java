// Stand-in for the Baidu navi SDK: told when the map switches between day and night style.
package com.baidu.navisdk.comapi.commontool;

import com.baidu.navisdk.comapi.base.BNSubject;

public interface BNDayNightChangedObserver {

	void update(BNSubject subject, int type, int styleMode, Object data);
}

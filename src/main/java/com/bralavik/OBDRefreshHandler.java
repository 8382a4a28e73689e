/*
 * Handles pull-to-refresh on the OBD page by scheduling OBDRefreshCompleteTask 1.5 seconds later,
 * so the reload starts only after that delay.
 */
package com.bralavik;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

    class OBDRefreshHandler implements PtrHandler {
    	Fragment_Main_OBD obd;
    	
    	OBDRefreshHandler(Fragment_Main_OBD obd) {
    		this.obd = obd;
    	}
    	
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
        	obd.refreshLayout.postDelayed(new OBDRefreshCompleteTask(this), 1500);
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    }

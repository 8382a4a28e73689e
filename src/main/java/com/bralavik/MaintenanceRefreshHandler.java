/*
 * Handles pull-to-refresh on the maintenance page. Starting a refresh sets the global reload flag
 * and asks the fragment to refresh its car, then closes the pull header 1.5 seconds later.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.RefreshFlags;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

    class MaintenanceRefreshHandler implements PtrHandler {
    	Fragment_Main_Maintenance maintenance;
    	
    	MaintenanceRefreshHandler(Fragment_Main_Maintenance maintenance) {
    		this.maintenance = maintenance;
    	}

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
        	RefreshFlags.needReload = true;
            maintenance.refreshCar();
            // The header closes after a fixed 1500 ms delay, whenever the reload itself finishes.
            maintenance.refreshLayout.postDelayed(new RefreshCompleteTask(this), 1500);
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    }

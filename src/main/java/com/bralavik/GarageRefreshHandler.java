/*
 * Handles pull-to-refresh in the garage: it marks the garage dirty, reloads the cars, and
 * schedules the refresh animation to stop after 1500 ms, whether or not loading has finished.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.RefreshFlags;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class GarageRefreshHandler implements PtrHandler
{
final Activity_Garage activity;
	GarageRefreshHandler(Activity_Garage activity){this.activity=activity;}
	@Override
	public void onRefreshBegin(PtrFrameLayout content) {
		RefreshFlags.garageDirty=true;
		activity.loadCars();
		activity.refreshLayout.postDelayed(new GarageRefreshStopRunnable(this),1500);		
	}
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame,content,header);
	}
}

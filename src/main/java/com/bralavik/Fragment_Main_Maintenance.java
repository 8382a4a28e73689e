/*
 * Shows the maintenance tab for the current car. onResume calls refreshCar. With no car, it opens
 * the garage on the first attempt and the main page afterwards. With a car, it shows the brand
 * photo and name, and when RefreshFlags.maintenanceNeedsRefresh is raised it runs
 * MaintenanceLoadStartCallback, MaintenanceListLoader and MaintenanceTabListCallback. The list,
 * item, book, mileage and pull-to-refresh helpers all receive this fragment and share
 * package-visible fields such as maintenanceItems, listView and refreshLayout.
 */
package com.bralavik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavik.utils.CarInfo;
import com.bralavik.utils.FragmentBase;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;
import com.bralavik.utils.RefreshViewHelper;
import com.tendcloud.tenddata.TCAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import koc.common.asynctask.AsyncTaskUtils;

import org.json.JSONArray;

public class Fragment_Main_Maintenance extends FragmentBase {

	private static final String TAG = "Fragment_Main_Maintenance";
	
	private TextView carNameView;
	private ImageView carImageView;
	
	JSONArray maintenanceItems;
	
	BaseAdapter maintenanceAdapter = new MaintenanceTabListAdapter(this);
	AdapterView.OnItemClickListener itemClickListener = new MaintenanceTabItemClickListener(this);
	
	View.OnClickListener bookClickListener = new MaintenanceBookClickListener(this);
	
	ListView listView;
	
	PtrFrameLayout refreshLayout;
	View.OnClickListener mileageClickListener = new MaintenanceMileageClickListener(this);
	
	private boolean firstLoad = true;
	
	final void refreshCar() {
		// A carId of zero or below counts as no car selected.
		if (CarInfo.carId <= 0) {
			// firstLoad belongs to this fragment instance, so only its first empty refresh opens
			// the garage. Any later empty refresh opens main page 0 instead.
			if (firstLoad) {
				firstLoad = false;
				IntentHelper.openGarage(activity,true);
			}
			else {
				IntentHelper.openMainPage(activity, 0);
			}
		}
		else{
			IntentHelper.displayImage(true, CarInfo.brandPhoto,
					carImageView, -1, -1, true);
			carNameView.setText(CarInfo.carName);

			// The network check runs only while a reload is pending; offline the flag stays set and
			// the reload is tried again later.
			if (RefreshFlags.maintenanceNeedsRefresh &&
					IntentHelper.checkNetworkOrShowDialog(context)) {
				RefreshFlags.maintenanceNeedsRefresh = false;
				
				AsyncTaskUtils.doAsync(new MaintenanceLoadStartCallback(this),
						new MaintenanceListLoader(this),
						new MaintenanceTabListCallback(this));
				
			}
		}
	}
	
	int selectedIndex = -1;
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.main_maintenance,
				container, false);
		
		initCommonViews(rootView);
		
		carImageView = (ImageView) rootView.findViewById(R.id.imgCurrentCarBrand);
		carNameView = (TextView) rootView.findViewById(R.id.txtCurrentCarName);
		rootView.findViewById(R.id.relCarInfo).setOnClickListener(carInfoClickListener);
		
		listView = (ListView) rootView.findViewById(R.id.lvList);
		listView.setAdapter(maintenanceAdapter);
		
		refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptrPullToRefresh);
		RefreshViewHelper.setupRefreshHeader(activity, refreshLayout);
		refreshLayout.setPtrHandler(new MaintenanceRefreshHandler(this));
		// Raising the flag on each new view makes the next refreshCar load the list.
		RefreshFlags.maintenanceNeedsRefresh = true;
		
		return rootView;
	}
	

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshCar runs on every resume, so the car name and photo are redrawn from CarInfo each
        // time the tab returns.
        refreshCar();
        TCAgent.onPageStart(getActivity(), TAG);
    }
    
}

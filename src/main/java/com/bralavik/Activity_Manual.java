/*
 * Shows maintenance items for the current car. onResume calls loadMaintenanceData, which runs the
 * car-list async chain only while RefreshFlags.manualNeedsRefresh is set; onCreate sets it, so the
 * first resume always loads. refreshCarInfo either redirects when no car is chosen or shows the
 * car's brand image and name from carInfo. It then loads the maintenance list for listAdapter.
 * ManualRefreshHandler handles pull-to-refresh, and TCAgent records the page between resume and
 * pause.
 */
package com.bralavik;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;
import com.bralavik.utils.RefreshViewHelper;
import com.tendcloud.tenddata.TCAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import koc.common.asynctask.AsyncTaskUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Manual extends BaseActivity{
	
	BaseAdapter listAdapter = new MaintenanceScheduleAdapter(this);
	AdapterView.OnItemClickListener itemClickListener = new ManualItemClickListener(this);
	PtrFrameLayout  refreshLayout;
	
	ListView itemListView ;
	View.OnClickListener tagClickListener =new ManualTagClickListener(this);
	JSONArray maintenanceItems ;
	View.OnClickListener mileageClickListener = new  EditCarClickListener(this);
	
	private final static String PAGE_NAME ="Fragment_Main_Maintenance";
	private ImageView carBrandImage;
	private TextView carNameText;
	int currentIndex =  -1 ;


	int carId;
	private boolean firstLoad =true;
	
	
	JSONObject  carInfo;


	 int carMileage = -1;
	
	final void loadMaintenanceData() {
		// RefreshFlags.manualNeedsRefresh is static, so any screen can set it to force a reload here on
		// the next resume. It is cleared before the task starts so the load runs once.
		if (IntentHelper.checkNetworkOrShowDialog(context) && RefreshFlags.manualNeedsRefresh){
			RefreshFlags.manualNeedsRefresh = false;
			AsyncTaskUtils.doAsync(
						new ManualEarliestCallback(this), 
						new ManualCarListTask(this), 
							new ManualCarListCallback(this));
		}
	}

   /**
    * With no car chosen, the first call opens the garage picker and later calls open the main
    * page; in both cases nothing is loaded. When CarInfo.carId is positive, carInfo must be
    * non-null.
    */
   final void refreshCarInfo() {
	   if(CarInfo.carId <= 0 ){
		   if(firstLoad){
			   firstLoad = false;
			   IntentHelper.openGarage(activity, true);
		   }else{
			   IntentHelper.openMainPage(activity, 0);
		   }
		   	return;
	   }
	   
	   IntentHelper.displayImage(true, carInfo.optString("Brand_Photo"), carBrandImage, -1, -1, true);
	   carNameText.setText(carInfo.optString("Car_Name"));
	   
	
	// Without a network the car header is still updated from carInfo, but the list is not
	// reloaded.
	if(IntentHelper.checkNetworkOrShowDialog(context)){
			AsyncTaskUtils.doAsync(
							new ManualPrepareCallback(this), 
							new MaintenanceListTask(this), 
							new MaintenanceListCallback(this));
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_maintenance);
		initViews();
		
		// An intent without "car_id" falls back to the globally selected car.
		carId =  getIntent().getIntExtra("car_id", CarInfo.carId);
		carBrandImage = (ImageView) findViewById(R.id.imgCurrentCarBrand);
		carNameText = (TextView)  findViewById(R.id.txtCurrentCarName);
		findViewById(R.id.relCarInfo).setOnClickListener(carSelectClickListener);
		
		itemListView =(ListView) findViewById(R.id.lvList);
		itemListView.setAdapter(listAdapter);
		
		refreshLayout = (PtrFrameLayout) findViewById(R.id.ptrPullToRefresh);
		RefreshViewHelper.setupRefreshHeader(activity, refreshLayout);
		refreshLayout.setPtrHandler(new ManualRefreshHandler(this));
	

		// Set last so the onResume that follows this onCreate triggers loadMaintenanceData's
		// chain.
		RefreshFlags.manualNeedsRefresh = true;
	
	}
		

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page timing that onResume starts under the same PAGE_NAME.
		TCAgent.onPageEnd(activity, PAGE_NAME);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadMaintenanceData();
		TCAgent.onPageStart(activity, PAGE_NAME);
	}

}

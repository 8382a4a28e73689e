/*
 * Shows an inspection report for one order. onCreate reads the "OrderID" intent extra and closes
 * the screen with a toast when it is null or empty. Otherwise it binds the link, status and
 * car-detail views, attaches one shared click listener to the eight system rows, and calls
 * loadData. loadData hands three helper objects, each built on this activity, to
 * AsyncTaskUtils.doAsync, but only after IntentHelper.checkNetworkOrShowDialog returns true.
 * setStatusText and the view fields are package-visible, so other classes in this package, such as
 * those helpers, can reach them.
 */
package com.bralavik;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.IntentHelper;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;

import org.json.JSONObject;

public class Activity_OrderReport extends BaseActivity {
	View contentView = null;	
	TextView driveText,dynamicText,brakeText,chassisText,electricText,lightingText,cleaningText,airConditioningText,mileageText,licenseText,carNameText,orderIdText,orderDateText;
	ImageView brandIcon;
	ScrollView scrollView;
	private IconTextView driveLink,dynamicLink,brakeLink,chassisLink,electricLink,lightingLink,cleaningLink,coolingLink;
	String orderId;
	
	/**
	 * Looks the view up by id on every call, so the id must name a TextView in the current layout.
	 * It then shows the object's "Name" value, which optString turns into an empty string when the
	 * key is absent. Only "Exception": true selects the first color; false, a missing key or a
	 * non-boolean value makes optBoolean return false and selects the second. For example,
	 * {"Name":"Brake","Exception":true} shows "Brake" in the first color.
	 */
	void setStatusText(int viewId, JSONObject info) {
		TextView textView = (TextView) findViewById(viewId);
		textView.setText(info.optString("Name"));
		if (info.optBoolean("Exception")) {
			textView.setTextColor(Color.parseColor("#e7842c"));
	     }
			 else {
				textView.setTextColor(Color.parseColor("#558a10"));
			}
	}

	/**
	 * A single instance serves all eight system rows registered in onCreate.
	 */
	private View.OnClickListener systemClickListener = new OrderReportClickListener(this);
	
	private void loadData() {
		// When the check fails, nothing is loaded and nothing here schedules a retry.
		if (IntentHelper.checkNetworkOrShowDialog(context))
			AsyncTaskUtils.doAsync(new OrderReportStartLoading(this),
					new OrderReportLoadTask(this), new OrderReportCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.orderreport);
		initViews();

		orderId = getIntent().getStringExtra("OrderID");
		// Null is tested first so that equalsIgnoreCase is never called on null. Comparing with ""
		// ignoring case is simply an emptiness test. Every view lookup below sits in the else
		// branch, so on this path every view field stays null.
		if (orderId == null || orderId.equalsIgnoreCase("")){
			CommonUtils.showToask(context, "无效订单");
			this.finish();
		} else {
		
		
		scrollView = (ScrollView)findViewById(R.id.scrollView);	
				
		driveLink = (IconTextView)findViewById(R.id.goSystemDrive);	 //传动系统		
		dynamicLink = (IconTextView)findViewById(R.id.goSystemDynamic);	//动力系统			
		brakeLink = (IconTextView)findViewById(R.id.goSystemBrake);	 //制动系统			
		chassisLink = (IconTextView)findViewById(R.id.goSystemChassis);	  //转向底盘	
			
		electricLink = (IconTextView)findViewById(R.id.goSystemElectric);	  //电气系统			
		lightingLink = (IconTextView)findViewById(R.id.goSystemLighting);	//灯光			
		cleaningLink = (IconTextView)findViewById(R.id.goSystemCleaning);	//电动门窗与雨刮			
		coolingLink = (IconTextView)findViewById(R.id.goCoolingSystem);	 //冷却系统			
		
		// These fields are declared as TextView but cast to IconTextView, so the layout must hold
		// IconTextView views under these ids, or the cast throws ClassCastException.
		driveText = (IconTextView)findViewById(R.id.txtSystemDrive);	
		dynamicText = (IconTextView)findViewById(R.id.txtSystemDynamic);	
		brakeText = (IconTextView)findViewById(R.id.txtSystemBrake);	
		chassisText = (IconTextView)findViewById(R.id.txtSystemChassis);	

		electricText = (IconTextView)findViewById(R.id.txtSystemElectric);	
		lightingText = (IconTextView)findViewById(R.id.txtSystemLighting);	
		cleaningText = (IconTextView)findViewById(R.id.txtSystemCleaning);	
		airConditioningText = (IconTextView)findViewById(R.id.txtSystemAirConditioning);	
		
		
		mileageText = (TextView)findViewById(R.id.txtCarMileage);	
		licenseText = (TextView)findViewById(R.id.txtCarLinense);	
		carNameText = (TextView)findViewById(R.id.txtCarName);	
		orderIdText = (TextView)findViewById(R.id.txtOrderID);
		orderDateText = (TextView)findViewById(R.id.txtOrderDate);
		brandIcon = (ImageView)findViewById(R.id.imgBrandIcon);
		

		 // The click listener goes on the row containers, not on the link views bound above.
		 findViewById(R.id.linSystemDrive).setOnClickListener(systemClickListener);
		 findViewById(R.id.linSystemDynamic).setOnClickListener(systemClickListener);		 
		 findViewById(R.id.linSystemBrake).setOnClickListener(systemClickListener);
		 findViewById(R.id.linSystemChassis).setOnClickListener(systemClickListener);
		
		  findViewById(R.id.linSystemElectric).setOnClickListener(systemClickListener);
		  findViewById(R.id.linSystemLighting).setOnClickListener(systemClickListener);
		  findViewById(R.id.linSystemCleaning).setOnClickListener(systemClickListener);
		  findViewById(R.id.linSystemAirConditioning).setOnClickListener(systemClickListener);		 
		 
		

		// Runs last, so every view field is already assigned when the load is dispatched.
		loadData();
		}

	}

}

/*
 * Shows a store's details and its list of managers, and lets the user bind an engineer. onResume
 * loads the store data only when RefreshFlags.managerRefresh is set; onCreate sets that flag, so
 * the first resume always loads. Both the load and the bind go through AsyncTaskUtils.doAsync with
 * start, task and callback objects that receive this activity.
 */
package com.bralavik;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.module.Module_CircleImageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Manager extends BaseActivity {

	/**
	 * Read from the StoreID extra; -1 when the caller gave none.
	 */
	int storeId = -1;
	TextView nameText, addressText, timeText, distanceText, soldText,
			serviceText;

	Module_CircleImageView photoImage;
	LinearLayout managerListLayout;
	int boundEngineerId;
	JSONArray managerArray;
	JSONObject storeData;
	View callPhoneView, navigationView;

	View.OnClickListener actionClickListener = new ManagerActionClickListener(this);
	View.OnClickListener engineerSelectListener = new EngineerSelectListener(this);
	boolean loading = false;
	View.OnClickListener navClickListener = new LocateStoreClickListener(
			this);

	/**
	 * Ignores the request while loading is true. The flag is set before the network check, and
	 * then the bind task for engineerId starts.
	 */
	void bindEngineer(int engineerId) {
		if (!loading) {
			loading = true;
			if (IntentHelper.checkNetworkOrShowToast(context))
				AsyncTaskUtils.doAsync(
						new ManagerBindStart(this),
						new EngineerBindTask(this, engineerId),
						new EngineerBindCallback(this));
		}
	}

	/**
	 * Clears the flag before loading, so a resume reloads only after something sets it again.
	 */
	final void refreshData() {
		if (IntentHelper.checkNetworkOrShowDialog(context)
				&& RefreshFlags.managerRefresh) {
			RefreshFlags.managerRefresh = false;
			AsyncTaskUtils.doAsync(new ManagerLoadStart(
					this), new StoreInfoLoader(this),
					new StoreInfoCallback(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager);
		initViews();

		storeId = getIntent().getIntExtra("StoreID", -1);

		findViewById(R.id.txtButton_Service).setOnClickListener(
				actionClickListener);
		callPhoneView = findViewById(R.id.txtButton_CallPhone);

		navigationView = findViewById(R.id.txtButton_Navigation);

		photoImage = (Module_CircleImageView) findViewById(R.id.imgPhoto);

		managerListLayout = (LinearLayout) findViewById(R.id.linManagerList);

		nameText = (TextView) findViewById(R.id.txtName);
		addressText = (TextView) findViewById(R.id.txtAddress);
		timeText = (TextView) findViewById(R.id.txtTime);
		distanceText = (TextView) findViewById(R.id.txtDistance);
		soldText = (TextView) findViewById(R.id.txtSold);
		serviceText = (TextView) findViewById(R.id.txtService);

		RefreshFlags.managerRefresh = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshData();
	}

}

/*
 * Takes a license plate in a dialog-styled activity for the car, model and year passed as extras,
 * each of which is -1 when absent. The enter click goes to CarLicenseClickListener, which receives
 * this activity. saveLicense and addCar each start their own set of three async task objects built
 * from this activity. The backdrop, cancel and close views all go back through backClickListener.
 */
package com.bralavik;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.IntentHelper;

import koc.common.asynctask.AsyncTaskUtils;

/**输入车牌号 对话框页面*/
public class Dialog_CarLicense extends BaseActivity {
	int carId, modelId, year;
	/**
	 * Starts empty rather than null.
	 */
	String license = "";

	EditText licenseEdit;

	private View.OnClickListener enterClick;

	/**
	 * Runs without a network check, unlike addCar.
	 */
	final void saveLicense() {
		AsyncTaskUtils.doAsync(
				new CarLicenseEarliest(this),
				new CarLicenseTask(this),
				new CarLicenseCallback(this));
	}

	final void addCar() {
		// When the check fails, a toast is shown and the add task is not started.
		if (IntentHelper.checkNetworkOrShowToast(context))
			AsyncTaskUtils.doAsync(
					new CarAddEarliest(this),
					new CarAddTask(this),
					new CarAddCallback(this));
	}

	{
		// Created before onCreate attaches it to txtEnter.
		enterClick = new CarLicenseClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_carlicense);

		initViews();

		carId = getIntent().getIntExtra("Car_ID", -1);
		modelId = getIntent().getIntExtra("Model_id", -1);
		year = getIntent().getIntExtra("Year", -1);

		licenseEdit = (EditText) findViewById(R.id.etLicense);

		findViewById(R.id.relMain).setOnClickListener(backClickListener);
		findViewById(R.id.txtCancel).setOnClickListener(backClickListener);
		findViewById(R.id.txtClose).setOnClickListener(backClickListener);
		findViewById(R.id.txtEnter).setOnClickListener(enterClick);
	}
}

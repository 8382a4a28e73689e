/*
 * Adds or edits one delivery address. A positive ConsigneeID extra loads the stored address
 * through an async task. Zero or a missing id fills the phone and region from UserInfo instead.
 * The region is held as three name/id pairs, cityView shows them joined by spaces, and a RESULT_OK
 * result for request 909 replaces them. Save and region-pick clicks go to listener classes that
 * receive this activity.
 */
package com.bralavik;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserInfo;

import koc.common.asynctask.AsyncTaskUtils;

/**我的-我的收货地址-(添加/编辑)收货地址 Class*/
public class Activity_UserConsigneeManage extends BaseActivity {

	/**
	 * consigneeId is -1 when the extra is missing, and loadConsigneeInfo treats that as add mode.
	 */
	int consigneeId, provinceId, cityId, countyId;
	String province, city, county;

	EditText nameEdit, phoneEdit, addressEdit;
	TextView cityView;

	private View.OnClickListener enterListener;
	private View.OnClickListener regionListener;

	{
		enterListener = new AddressSaveClickListener(this);
		regionListener = new RegionPickClickListener(this);
	}

	/**
	 * If the network check fails, nothing is done, so in add mode the defaults are not filled
	 * either.
	 */
	private void loadConsigneeInfo() {
		if (IntentHelper.checkNetworkOrShowDialog(context))
			if (consigneeId <= 0) {
				phoneEdit.setText(UserInfo.phone);

				province = UserInfo.provinceName;
				provinceId = UserInfo.provinceId;

				city = UserInfo.cityName;
				cityId = UserInfo.cityId;

				county = UserInfo.countyName;
				countyId = UserInfo.countyId;

				cityView.setText(province + " " + city + " " + county);
			} else {
				header.titleText.setText("修改收货地址");
				AsyncTaskUtils.doAsync(
						new ConsigneeManageCallEarliest(this),
						new ConsigneeInfoCallable(this),
						new AddressLoadCallback(this));
			}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (resultCode == RESULT_OK)
			switch (requestCode) {
				case 909:
					province = data.getStringExtra("Province");
					// Each id falls back to -1 when the result lacks it. A missing name is null
					// and appears as "null" in the joined text.
					provinceId = data.getIntExtra("ProvinceID", -1);
					city = data.getStringExtra("City");
					cityId = data.getIntExtra("CityID", -1);
					county = data.getStringExtra("County");
					countyId = data.getIntExtra("CountyID", -1);
					cityView.setText(province + " " + city + " " + county);
					break;
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userconsigneemanage);

		initViews();

		intent = getIntent();
		consigneeId = intent.getIntExtra("ConsigneeID", -1);

		cityView = (TextView) findViewById(R.id.txtCity);
		nameEdit = (EditText) findViewById(R.id.txtName);
		phoneEdit = (EditText) findViewById(R.id.txtPhone);
		addressEdit = (EditText) findViewById(R.id.txtAddress);

		findViewById(R.id.txtCancel).setOnClickListener(backClickListener);
		findViewById(R.id.txtEnter).setOnClickListener(enterListener);

		cityView.setOnClickListener(regionListener);

		// The header enter button and txtEnter share the save listener.
		header.enterButton.setOnClickListener(enterListener);

		// Called last because it writes into the views found above.
		loadConsigneeInfo();
	}
}

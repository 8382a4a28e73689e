/*
 * Shows the current car from the static CarInfo fields and lets the user enter its mileage.
 * Confirmation is handled by MileageClickListener, which receives this activity. The backdrop,
 * cancel and close views all go back.
 */
package com.bralavik;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.IntentHelper;

import org.json.JSONObject;

/**填写当前里程数 对话框页面*/
public class Dialog_CarMileage extends BaseActivity {

	private JSONObject mileageInfo;

	int carMileage;

	TextView mileageText;

	private View.OnClickListener enterClick;

	{
		enterClick = new MileageClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_carmileage);

		initViews();

		((TextView) findViewById(R.id.txtCarInfo)).setText(
				IntentHelper.formatCarDescription(
						CarInfo.brandName,
						"",
						CarInfo.lineName,
						CarInfo.modelName,
						CarInfo.productionYear,
						CarInfo.displacement,
						CarInfo.turbocharge,
						CarInfo.structure,
						CarInfo.gearbox));

		mileageText = (TextView) findViewById(R.id.txtMileage);
		// Zero or a negative mileage leaves the field empty instead of showing a number.
		if (CarInfo.mileage > 0) {
			mileageText.setText(String.valueOf(CarInfo.mileage));
		}

		findViewById(R.id.relMain).setOnClickListener(backClickListener);
		findViewById(R.id.txtCancel).setOnClickListener(backClickListener);
		findViewById(R.id.txtClose).setOnClickListener(backClickListener);
		findViewById(R.id.txtEnter).setOnClickListener(enterClick);
	}
}

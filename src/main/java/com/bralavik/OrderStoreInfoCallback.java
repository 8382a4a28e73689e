/*
 * Fills the order detail screen from the result of OrderStoreInfoFetchTask. onCallback passes the
 * ReturnValue to bindOrderInfo, which hides the header loading that OrderStoreInfoEarliest showed.
 * It then either toasts the error message or copies fields of the order JSON into the activity's
 * views. It also decides whether the comment area is read-only, with the stored comment and
 * appraisal, or editable, with the submit button wired up.
 */
package com.bralavik;

import android.view.View;

import java.text.DecimalFormat;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

import com.bralavik.utils.CityManager;
import com.bralavik.utils.IntentHelper;

class OrderStoreInfoCallback implements Callback {
	final Activity_OrderStoreInfo activity;
	
	OrderStoreInfoCallback(final Activity_OrderStoreInfo activity) {
		this.activity = activity;
	}

	public void bindOrderInfo(ReturnValue returnInfo) {
		
		// Loading is hidden before the error check so the indicator goes away on both outcomes.
		this.activity.header.hideLoading();
		
		if (returnInfo.HasError) {
			CommonUtils.showToask(this.activity.context, returnInfo.Message);
		} else {
			JSONObject orderInfo = (JSONObject) returnInfo.ReturnObject;
			IntentHelper.displayImage(false, orderInfo.optString("Brand_Photo"), this.activity.carBrandImage, CityManager.screenWidth, -1, true);
			this.activity.storeNameText.setText(orderInfo.optString("Store_Name"));//店名
			// The int is turned into a string because TextView.setText(int) would treat it as a
			// resource id.
			this.activity.mileageText.setText(orderInfo.optInt("Mileage")+"");//总里程
			this.activity.licenseText.setText(orderInfo.optString("License"));//车牌号
			// Empty strings fill the description positions this screen does not supply.
			String carName = IntentHelper.formatCarDescription(
					orderInfo.optString("Brand_Name"), 
					"",
					orderInfo.optString("Line_Name"), "",
					orderInfo.optString("ProductionYear"), 
					orderInfo.optString("Displacement"),
                    "",
                    orderInfo.optString("Structure"),
					orderInfo.optString("Gearbox")
                    );
			this.activity.carNameText.setText(carName);
			this.activity.addressText.setText(""+"{fa-map-marker} " + " " + orderInfo.optString("Consignee_Address"));
			this.activity.storePhoneText.setText(""+"{fa-phone} " + " " + orderInfo.optString("Consignee_Phone"));
			this.activity.serviceNameText.setText(orderInfo.optString("Service_Name"));
			this.activity.userPhoneText.setText(orderInfo.optString("User_Phone"));
            this.activity.dateText.setText(orderInfo.optString("Create_Date"));
			// Formatted with two decimals, e.g. 128.5 becomes 128.50.
			this.activity.amountText.setText(new DecimalFormat("0.00").format(orderInfo.optDouble("Total_Amt")));
			
			// The store id goes into the tag as a string so the shared intClickListener can read
			// it from the clicked view.
			this.activity.maintenanceLayout.setTag(orderInfo.optString("Store_ID"));
			this.activity.maintenanceLayout.setOnClickListener(this.activity.intClickListener);
			
			//是否显示 订单完成图标
			this.activity.completeImage.setVisibility(View.GONE);
			// The icon is hidden first and shown only when Status.Value is 1, so a rebind after
			// loadInfo does not keep an earlier state.
			if(orderInfo.optJSONObject("Status").optInt("Value")==1){
                this.activity.completeImage.setVisibility(View.VISIBLE);
			}
			// Status 0 shows the stored text in a disabled editor, hides every evaluateGroup child
			// and passes the stored appraisal to setRatingChecked.
			if (orderInfo.optInt("Comment_Status") == 0) {//已评价
                this.activity.footerLayout.setVisibility(View.GONE);
				this.activity.commentEdit.setText(orderInfo.optString("Comment_Content"));
				this.activity.commentEdit.setEnabled(false);
				for (int i = 0; i < this.activity.evaluateGroup.getChildCount(); i++) {
                    this.activity.evaluateGroup.getChildAt(i).setVisibility(View.GONE);
				}
				this.activity.setRatingChecked(orderInfo.optInt("Comment_Appraisal"));
                
			} else {//未评价
                // Any other status makes the form editable, preselects rbfaceevaluate1 and
                // attaches ratingClickListener to the submit button.
                this.activity.footerLayout.setVisibility(View.VISIBLE);
				this.activity.commentEdit.setEnabled(true);
                this.activity.evaluateGroup.check(R.id.rbfaceevaluate1);
                this.activity.submitButton.setOnClickListener(this.activity.ratingClickListener);
			}
		}
	}

	@Override
	public void onCallback(Object result) {
		bindOrderInfo((ReturnValue) result);
	}
}

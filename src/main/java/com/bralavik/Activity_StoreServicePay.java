/*
 * Pays for one store service: it loads the service and its coupons, lets the user tick coupons and
 * choose WeChat or Alipay, then reacts to the payment outcome. RefreshFlags.needServiceInfo,
 * raised at the end of onCreate, makes the next loadServiceInfo fetch the data once. A car must be
 * chosen first: without one, the garage is opened once and the screen closes on the next attempt.
 * Payment results come back through ApplicationBase.payResult, which onResume reads after
 * loadServiceInfo and then resets to -1 so each outcome is handled once.
 */
package com.bralavik;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavik.utils.AppConstants;
import com.bralavik.utils.ApplicationBase;
import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.module.Module_Checkbox;
import koc.common.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_StoreServicePay extends BaseActivity {
	TextView storeNameText;
	TextView serviceNameText;
	ImageView carPhoneImage;
	TextView carNameText;
	TextView carLicenseText;
	TextView payTotalText;
	TextView priceText;
	TextView priceNeedText;
	TextView currencyText;
	LinearLayout couponListLayout;
	View couponLayout;
	View couponGetButton;
	View priceEditButton;
	View couponFrame;
	Dialog payDialog;
	EditText payAmountEdit;
	View dialogView;

	private RelativeLayout wechatLayout;
	RelativeLayout alipayLayout;
	Module_Checkbox wechatCheckbox;
	Module_Checkbox alipayCheckbox;
	private LinearLayout payLayout;

	IWXAPI wxApi;
	JSONObject serviceInfo;
	JSONArray couponArray;
	int serviceId;
	int storeId;
	int payType;
	int selectedCount;
	String orderId;

	/**
	 * totalPrice is the amount that coupons are subtracted from. selectedCouponTotal is recomputed
	 * by updateCouponChecks from the ticked coupons.
	 */
	double totalPrice = 0d;
	double couponTotal = 0d;
	double selectedCouponTotal = 0d;
	int checkedCouponIndex = -1;
	double discount = 0d;

	private boolean firstBackPress = true;
	boolean refreshCoupons = true;
	boolean askDefaultStore = true;
	double couponPrice;

	View.OnClickListener priceDialogClickListener = new PriceDialogClickListener(this);
	View.OnClickListener hideDialogClickListener = new HideDialogClickListener(this);
	View.OnClickListener payAmountClickListener = new PayAmountClickListener(this);
	private View.OnClickListener payButtonClickListener = new PayButtonClickListener(this);
	private View.OnClickListener carClickListener = new PayCarClickListener(this);
	View.OnClickListener payItemCheckListener = new PayItemCheckListener(this);
	View.OnClickListener payMethodClickListener = new PayMethodClickListener(this);
	Handler payResultHandler = new ServicePayResultHandler(this);

	private View.OnClickListener wechatMissingClickListener = new WechatMissingClickListener(this);

	View.OnClickListener alipayMissingClickListener = new AlipayMissingClickListener(this);

	/**
	 * Sums the ticked coupons and shows the amount left to pay with two decimals. Child i of
	 * couponListLayout must be the row for coupon i, since each checkbox is found by index.
	 */
	void updateCouponChecks(boolean autoCheck) {
		JSONObject coupon;
		selectedCouponTotal = 0d;
		if (couponArray != null && couponArray.length() > 0) {
			for (int i = 0; i < couponArray.length(); i++) {
				coupon = couponArray.optJSONObject(i);
				if (autoCheck) {
					try {
						// Auto mode ticks coupons greedily in array order while at least 1 would
						// remain to pay. With a total of 50 and coupons of 30, 25 and 10, the 30
						// is ticked (20 left), the 25 is skipped (it would leave -5) and the 10 is
						// ticked, so 10.00 is due.
						coupon.put("Checked", (totalPrice - selectedCouponTotal - coupon.optDouble("Price")) >= 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				((Module_Checkbox) couponListLayout.getChildAt(i).findViewById(R.id.cbCheck)).setChecked(coupon.optBoolean("Checked"));
				if (coupon.optBoolean("Checked")) {
					selectedCouponTotal += coupon.optDouble("Price");
				}
			}
		}
		priceNeedText.setText("  ( 需支付: " + new DecimalFormat("0.00").format((totalPrice - selectedCouponTotal)) + " 元 )");
		payTotalText.setText("￥" + new DecimalFormat("0.00").format(totalPrice - selectedCouponTotal));
	}

	void loadServiceInfo() {
		// Without a car, the first pass sends the user to the garage. If they come back still
		// without one, the next resume closes the screen.
		if (CarInfo.carId <= 0) {
			if (firstBackPress) {
				firstBackPress = false;
				IntentHelper.openGarage(activity, true);
			} else {
				finish();
			}
			return;
		}
		if (!IntentHelper.checkNetworkOrShowDialog(context)) {
			return;
		}
		// The service info is loaded while the flag is up (onCreate, a car change, a cancelled
		// payment). The flag is cleared before the request starts.
		if (RefreshFlags.needServiceInfo) {
			RefreshFlags.needServiceInfo = false;
			AsyncTaskUtils.doAsync(new ShowProgressPreTask(this), new LoadServiceInfoTask(this),
					new ServiceInfoCallback(this));
		}
	}

	final void cancelOrder() {
		AsyncTaskUtils.doAsync(new PayNoopCallEarliest(this), new CancelOrderTask(this),
				new CancelOrderCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// answer to the "set as default store" prompt
			case 913:
				// A positive answer binds this store when the network is available; every other
				// result ends with no action.
				switch (resultCode) {
					case RESULT_OK:
						if (IntentHelper.checkNetworkOrShowToast(context)) {
							AsyncTaskUtils.doAsync(new PayPreTask(this),
									new ServicePayBindStoreTask(this),
									new ServicePayBindStoreCallback(this));
						}
						return;
					default:
						return;
				}
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storeservicepay);
		initViews();
		serviceId = getIntent().getIntExtra("ServiceID", -1);
		// A service id of zero or below is rejected with a message and the screen is closed.
		if (serviceId <= 0) {
			CommonUtils.showToask(context, "无效服务");
			finish();
		}
		// The WeChat API is created and registered with the app id before isWeChatReady checks it.
		wxApi = WXAPIFactory.createWXAPI(this, null);
		wxApi.registerApp(AppConstants.WECHAT_APP_ID);
		storeNameText = (TextView) findViewById(R.id.txtStoreName);
		serviceNameText = (TextView) findViewById(R.id.txtServiceName);
		carPhoneImage = (ImageView) findViewById(R.id.imgServiceCarPhone);
		carNameText = (TextView) findViewById(R.id.txtServiceCarName);
		carLicenseText = (TextView) findViewById(R.id.txtServiceCarLincese);
		findViewById(R.id.linServiceCarRight).setOnClickListener(carClickListener);
		payTotalText = (TextView) findViewById(R.id.txtPayTotal);
		priceText = (TextView) findViewById(R.id.txtPrice);
		priceNeedText = (TextView) findViewById(R.id.txtPriceNeed);
		currencyText = (TextView) findViewById(R.id.txtCurrency);
		couponLayout = findViewById(R.id.linCoupon);
		couponListLayout = (LinearLayout) this.findViewById(R.id.linCouponList);
		couponGetButton = findViewById(R.id.linCouponGet);
		couponGetButton.setTag(true);
		couponGetButton.setOnClickListener(booleanClickListener);
		priceEditButton = findViewById(R.id.txtPriceEdit);
		payLayout = (LinearLayout) findViewById(R.id.linPay);
		payLayout.setOnClickListener(payButtonClickListener);

		wechatCheckbox = (Module_Checkbox) findViewById(R.id.cbPay_Wechat);
		alipayCheckbox = (Module_Checkbox) findViewById(R.id.cbPay_Alipay);
		wechatLayout = (RelativeLayout) findViewById(R.id.relPay_Wechat);
		alipayLayout = (RelativeLayout) findViewById(R.id.relPay_Alipay);

		// When WeChat is not ready, its checkbox is cleared and disabled, and taps go to the
		// missing-app listener. Otherwise WeChat starts selected.
		if (!isWeChatReady(wxApi)) {
			wechatCheckbox.setChecked(false);
			wechatCheckbox.setEnabled(false);
			wechatLayout.setOnClickListener(wechatMissingClickListener);
			wechatCheckbox.setOnClickListener(wechatMissingClickListener);
		} else {
			wechatCheckbox.setChecked(true);
			wechatLayout.setOnClickListener(payMethodClickListener);
			wechatCheckbox.setOnClickListener(payMethodClickListener);
		}

		// Alipay is preselected when WeChat is not, so a payment method is ticked from the start.
		if (!wechatCheckbox.getChecked()) {
			alipayCheckbox.setChecked(true);
		}
		alipayLayout.setOnClickListener(payMethodClickListener);
		alipayCheckbox.setOnClickListener(payMethodClickListener);
		// checkAliAccount reports back through payResultHandler.
		checkAliAccount(payResultHandler);

		findViewById(R.id.txtHeader_Enter).setOnClickListener(payButtonClickListener);
		// Raised last so the first onResume loads the service info.
		RefreshFlags.needServiceInfo = true;
	}

	@Override
	protected void onDestroy() {
		// The pay dialog is cancelled so its window is not left attached to a destroyed activity.
		if (payDialog != null) {
			payDialog.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// loadServiceInfo() runs before the pay result is handled, so a missing car or network is
		// dealt with first.
		loadServiceInfo();
		// 0: payment succeeded, 1: payment cancelled
		switch (ApplicationBase.payResult) {
			case 0:
				header.hideLoading();
				// Resetting payResult to -1 keeps the same outcome from being handled again on the
				// next resume.
				ApplicationBase.payResult = -1;
				// The order list flags are raised so those screens reload. Then the new order
				// opens and this screen closes.
				RefreshFlags.orderListRefresh = true;
				RefreshFlags.orderStoreListDirty = true;
				CommonUtils.showToask(context, "支付成功");
				IntentHelper.openOrderStoreInfo(activity, orderId);
				finish();
				break;
			case 1:
				header.hideLoading();
				ApplicationBase.payResult = -1;
				CommonUtils.showToask(context, "支付取消");
				// After a cancelled payment, the unpaid order is cancelled so the user can retry.
				cancelOrder();
				break;
			default:
				break;
		}
	}
}

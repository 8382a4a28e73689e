/*
 * Builds the maintenance order screen for the current car. When the asynchronous info load
 * finishes, its result fills maintenanceData. buildItemList then turns the items into checkable
 * rows, and updateTotal sums the checked items and greedily applies red-package coupons to give
 * the payable amount. Mode data (store or mailing address) is kept in modeData and can be replaced
 * through activity results 903 and 912. Results from the merchandise picker (902) rebuild the
 * list. onResume reloads the car only when RefreshFlags.maintenanceAddRefresh is set, and it
 * reacts to a payment result left in app.payResult.
 */
package com.bralavik;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import babushkatext.BabushkaText;

import com.bralavik.utils.AppConstants;
import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.module.Module_Checkbox;
import koc.common.utils.CommonUtils;
import koc.common.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_MaintenanceAdd extends BaseActivity {

	/**
	 * An empty orderId makes the selected-items heading read as required items; after a successful
	 * payment, the same id opens the order details.
	 */
	String orderId;
	int mileage;
	String maintenanceId;
	int maintenanceMode = -1; // 1到店保养 2自主保养
	int storeId = -1;
	/**
	 * Lets the garage open only once when no car is chosen; the next time refreshCarInfo finds no
	 * car, the screen closes.
	 */
	private boolean firstBack = true;

	/**
	 * Holds Maintenance_List and Red_Package. buildItemList and updateTotal write a Checked flag
	 * into their entries, so this object is also the selection state.
	 */
	JSONObject maintenanceData; // 保养条目
	double totalAmount = 0;
	double couponAmount = 0; // 选中的红包的总额
	int payType = -1;

	TextView merchandiseNameText;

	ImageView merchandiseIcon;
	private ImageView carBrandImage;
	private TextView carNameText, carLicenseText, addressText,
			storePhoneText, mustTitleText, optionalTitleText, priceTotalText;
	TextView mobileText;

	Module_Checkbox wechatCheckbox, alipayCheckbox;
	TextView activityText, payTipsText;

	private RelativeLayout wechatPayLayout;

	RelativeLayout alipayPayLayout;

	LinearLayout couponList;
	View couponLayout, couponGetView;

	Animation slideInAnim;
	private Animation slideOutAnim;
	private LinearLayout mustItemList;
	LinearLayout optionalItemList;
	// 修改条目或采购用品
	JSONObject currentItem;
	private View.OnClickListener itemCheckListener = new ItemCheckListener(this);
	private View.OnClickListener defaultItemListener = new ItemSelectListener(this);

	/**
	 * Rebuilds both row lists from maintenanceData. It must run after the data load and again
	 * after any item change, because the clicks rely on each row's index tag.
	 */
	final void buildItemList() {
		mustItemList.removeAllViews();
		optionalItemList.removeAllViews();
		final JSONArray items = maintenanceData
				.optJSONArray("Maintenance_List");
		// With no maintenance items for this car there is nothing to order, so the screen closes
		// after the toast.
		if (items == null || items.length() == 0) {
			CommonUtils.showToask(context, "没有此车型的保养信息");
			finish();
		} else {
			View vItem;
			int totalPrice;
			JSONArray merchandises;
			JSONObject merchandise;
			int mustCount = 0, optionalCount = 0;
			boolean isService;
			for (int i = 0; i < items.length(); i++) {
				final JSONObject item = items.optJSONObject(i);
				isService = item.optInt("Service") == 1;
				vItem = View.inflate(context,
						isService ? R.layout.maintenanceadd_temp_service
								: R.layout.maintenanceadd_temp_item, null);
				ImageView iconView = (ImageView) vItem
						.findViewById(R.id.imgItemIcon);
				// The icon, checkbox and content views all carry the item index, so the shared
				// listeners can find the JSON entry in Maintenance_List.
				iconView.setTag(i);
				iconView.setOnClickListener(itemIconClickListener);
				View clickView = vItem.findViewById(R.id.vItemCheck);
				clickView.setTag(i);
				clickView.setOnClickListener(itemCheckListener);
				View getView = vItem.findViewById(R.id.vItemContext);
				getView.setTag(i);
				BabushkaText babushkaText = (BabushkaText) vItem
						.findViewById(R.id.txtItemPrice);
				((TextView) vItem.findViewById(R.id.txtItemTitle)).setText(item
						.optString("Maintenance_Name"));
				// Service rows show only the labour price and open the same handler as the icon.
				// Merchandise rows also show the goods price and quantity and open the merchandise
				// picker listener.
				if (isService) {
					getView.setOnClickListener(itemIconClickListener);

					babushkaText.a(new babushkatext.b("工时:￥").b(Color.parseColor("#999999"))
							.e());
					babushkaText.a(new babushkatext.b(item.optString("Amt")).b(
							Color.parseColor("#777777")).a(1.1f).e());
					babushkaText.a();

					IntentHelper.displayImage(false, item.optString("Icon"),
							iconView, CityManager.screenWidth, -1, true);
				} else {
					getView.setOnClickListener(defaultItemListener);

					// 需要采购的用品件数 = Σ(数量*件数)
					totalPrice = 0;
					merchandises = item.optJSONArray("Default_Merchandise_Stock");
					// The quantity shown is the sum of Quantity times Count over the default
					// stock. For example, stocks of 2×1 and 1×4 display 6 followed by the item's
					// Unit.
					for (int j = 0; j < merchandises.length(); j++) {
						merchandise = merchandises.optJSONObject(j);

						totalPrice += (merchandise.optInt("Quantity") * merchandise
								.optInt("Count"));
					}
					((TextView) vItem.findViewById(R.id.txtItemNum)).setText(""
							+ totalPrice + item.optString("Unit"));
					((TextView) vItem.findViewById(R.id.txtItemMerchandise))
							.setText(item.optString("Default_Merchandise_Name"));
					babushkaText.a(new babushkatext.b("用品:￥").b(Color.parseColor("#999999"))
							.e());
					babushkaText.a(new babushkatext.b(item.optString("Default_Merchandise_Amt")).b(
							Color.parseColor("#777777")).a(1.1f).e());
					babushkaText.a(new babushkatext.b(" 工时:￥").b(Color.parseColor("#999999"))
							.e());
					babushkaText.a(new babushkatext.b(item.optString("Amt")).b(
							Color.parseColor("#777777")).a(1.1f).e());
					babushkaText.a();
					IntentHelper.displayImage(false,
							item.optString("Default_Photo"), iconView,
							CityManager.screenWidth, -1, true);
				}

				// 根据“默认”设置，添加条目到必选或可选列表，同时设置选中状态
				if (item.optInt("Default") == 1) {
					// Default items go to the required list already checked. All others go to the
					// optional list unchecked.
					mustCount++;
					((Module_Checkbox) vItem.findViewById(R.id.vItemCheck))
							.setChecked(true);
					mustItemList.addView(vItem);

					// Checked is reset from Default on every rebuild, so selections toggled before
					// a rebuild are replaced by the defaults.
					try {
						items.optJSONObject(i).putOpt("Checked", true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					optionalCount++;
					optionalItemList.addView(vItem);

					try {
						items.optJSONObject(i).putOpt("Checked", false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The headings are rewritten on every pass, so the text after the loop shows the
				// final counts of both lists.
				mustTitleText.setText((orderId
						.equals("") ? "{fa-caret-right} 必须"
						: "{fa-caret-right} 已选")
						+ "养护项目：" + mustCount + "项");
				optionalTitleText.setText("更多养护项目：" + optionalCount
						+ "项  {fa-angle-double-down}");
			}
			// Passing true lets the coupons be re-chosen for the new item total.
			updateTotal(true);
		}
	}

	private View.OnClickListener itemIconClickListener = new MaintenanceItemClickListener(
			this);

	// 采购用品的列表
	View merchandiseMarkView;
	View merchandiseContentView;

	/**
	 * Both views are hidden immediately, and the slide-out animation plays on the content panel.
	 */
	final void hideMerchandise() {
		merchandiseMarkView.setVisibility(View.GONE);
		merchandiseContentView.setVisibility(View.GONE);
		merchandiseContentView.startAnimation(slideOutAnim);
	}

	BaseAdapter merchandiseAdapter = new MerchandiseListAdapter(this);

	private AdapterView.OnItemClickListener merchandiseItemClickListener = new MerchandiseClickListener(this);

	private TextView modeText;
	View modeEditView;
	private View.OnClickListener modeClickListener = new ModeDialogOpenListener(this);

	/**
	 * Mode 1 shows the store's county, name and phone. Mode 2 shows the delivery address, or a
	 * prompt when none is set. Any other mode leaves the texts as they are.
	 */
	final void updateModeText() {
		switch (modeData.optInt("Mode")) {
		case 1:
			modeText.setText("{fa-caret-right} 保养模式：到店保养");
			addressText.setText(modeData.optString("County_Name") + " "
					+ modeData.optString("Name"));
			storePhoneText.setText("{fa-phone-square} "
					+ modeData.optString("Phone"));
			break;
		case 2:
			modeText.setText("{fa-caret-right} 保养模式：邮寄到家-自主保养");
			// Mode_ID holds the consignee id in mode 2, so zero or less means no address has been
			// picked yet.
			if (modeData.optInt("Mode_ID") <= 0) {
				addressText.setText("没有收货地址");
				storePhoneText.setText("请点击右侧修改按钮填写您的收货地址");
			} else {
				addressText.setText(modeData.optString("Province_Name") + "-"
						+ modeData.optString("City_Name") + "-"
						+ modeData.optString("County_Name"));
				storePhoneText.setText(modeData.optString("Name")
						+ " {fa-phone-square} " + modeData.optString("Phone"));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shared mode state: Mode selects store or mail delivery, and Mode_ID plus the name, region
	 * and phone fields are overwritten by the 903 and 912 results.
	 */
	JSONObject modeData;
	JSONArray maintenanceList;
	View.OnClickListener modeCloseClickListener = new ModeDialogCloseListener(this);
	Dialog dialog;

	View.OnClickListener modeSelectClickListener = new ModeSelectClickListener(this);
	private View.OnClickListener modeEditClickListener = new ModeClickListener(
			this);
	View.OnClickListener alipayMissingClickListener = new AlipayNotInstalledListener(this);
	View.OnClickListener payMethodClickListener = new PayTypeClickListener(this);

	/**
	 * Recomputes totalAmount from the checked items and couponAmount from the checked red
	 * packages, then shows the difference to two decimals.
	 */
	void updateTotal(boolean updateChecked) {
		totalAmount = 0;
		JSONObject item;
		// 保养金额
		for (int i = 0; i < maintenanceData.optJSONArray("Maintenance_List")
				.length(); i++) {
			item = maintenanceData.optJSONArray("Maintenance_List")
					.optJSONObject(i);
			// Every checked item adds its labour Amt. Non-service items also add their merchandise
			// amount.
			if (item.optBoolean("Checked")) {
				totalAmount += item.optDouble("Amt");
				if (item.optInt("Service") != 1)
					totalAmount += item.optDouble("Default_Merchandise_Amt");
			}
		}
		// The coupon total is rebuilt from zero, so a coupon that is no longer checked stops
		// counting.
		couponAmount = 0;

		JSONArray redPackageList = maintenanceData
				.optJSONArray("Red_Package");
		if (redPackageList != null && redPackageList.length() > 0) {
			for (int i = 0; i < redPackageList.length(); i++) {
				JSONObject redPackage = redPackageList.optJSONObject(i);
				// With updateChecked, coupons are taken greedily in list order while at least 1
				// would remain. For example, with a total of 100 and coupons of 60 and 50:
				// 100−0−60=40 checks the first, 100−60−50=−10 skips the second, and 40.00 is
				// shown. Row i of couponList must match coupon i.
				if (updateChecked)
					try {
						redPackage.put("Checked", totalAmount - couponAmount
								- redPackage.optDouble("Price") >= 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				((Module_Checkbox) couponList.getChildAt(i).findViewById(
						R.id.cbCheck)).setChecked(redPackage
						.optBoolean("Checked"));

				if (redPackage.optBoolean("Checked"))
					couponAmount += redPackage.optDouble("Price");
			}
		}

		// 使用红包后，优惠了红包的钱
		priceTotalText.setText(new DecimalFormat("0.00").format(totalAmount
				- couponAmount));
	}

	View.OnClickListener couponClickListener = new RedPackageCheckListener(
			this);
	private View.OnClickListener enterClickListener = new SubmitClickListener(this);
	// 微信
	IWXAPI wxApi;

	Handler payResultHandler = new PayResultHandler(this);

	private View.OnClickListener wechatMissingClickListener = new WechatNotInstalledListener(this);

	View.OnClickListener couponItemClickListener = new RedPackageCheckListener(this);

	/**
	 * Only RESULT_OK results are handled. Each request code updates either the current item or
	 * modeData.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			JSONObject selectedModeData;
			switch (requestCode) {
			// Merchandise picker result: it replaces the current item's stock and merchandise
			// amount, then rebuilds the rows, which also recomputes the total.
			case 902:
				try {
					JSONArray merchandiseList = new JSONArray(
							data.getStringExtra("MerchandiseStock"));
					double merchandiseAmt = data.getDoubleExtra(
							"MerchandiseAmt", 0);
					currentItem
							.put("Default_Merchandise_Stock", merchandiseList);
					currentItem.put("Default_Merchandise_Amt", merchandiseAmt);
				} catch (Exception e) {
					// If parsing fails, the list is not rebuilt, and any field already written to
					// currentItem stays.
					break;
				}
				buildItemList();
				break;
			// Store picker result: applied only while in store mode, with Store_ID stored as
			// Mode_ID.
			case 903:
				selectedModeData = StringUtils.ToJSONObject(data
						.getStringExtra("Store"));
				if (selectedModeData != null
						&& modeData.optInt("Mode") == 1) {
					try {
						modeData.put("Mode_ID",
								selectedModeData.optInt("Store_ID"));
						modeData.put("Name",
								selectedModeData.optString("Store_Name"));
						modeData.put("City_ID",
								selectedModeData.optInt("City_ID"));
						modeData.put("City_Name",
								selectedModeData.optString("City_Name"));
						modeData.put("Province_ID",
								selectedModeData.optInt("Province_ID"));
						modeData.put("Province_Name",
								selectedModeData.optString("Province_Name"));
						modeData.put("County_ID",
								selectedModeData.optInt("County_ID"));
						modeData.put("County_Name",
								selectedModeData.optString("County_Name"));
						modeData.put("Address",
								selectedModeData.optString("Address"));
						modeData.put("Phone",
								selectedModeData.optString("Phone"));
					} catch (Exception e) {
						// If a put fails, the fields already copied stay in modeData, but the
						// address text is not refreshed.
						CommonUtils.showToask(context, "读取地址信息出错，请重试");
						return;
					}
					updateModeText();
				}
				break;
			// Address picker result: applied only while in mail mode, with Consignee_ID stored as
			// Mode_ID.
			case 912:
				selectedModeData = StringUtils.ToJSONObject(data
						.getStringExtra("Address"));
				if (selectedModeData != null
						&& modeData.optInt("Mode") == 2) {
					try {
						modeData.put("Mode_ID",
								selectedModeData.optInt("Consignee_ID"));
						modeData.put("Name",
								selectedModeData.optString("Name"));
						modeData.put("City_ID",
								selectedModeData.optInt("City_ID"));
						modeData.put("City_Name",
								selectedModeData.optString("City_Name"));
						modeData.put("Province_ID",
								selectedModeData.optInt("Province_ID"));
						modeData.put("Province_Name",
								selectedModeData.optString("Province_Name"));
						modeData.put("County_ID",
								selectedModeData.optInt("County_ID"));
						modeData.put("County_Name",
								selectedModeData.optString("County_Name"));
						modeData.put("Address",
								selectedModeData.optString("Address"));
						modeData.put("Phone",
								selectedModeData.optString("Phone"));
					} catch (Exception e) {
						CommonUtils.showToask(context, "读取地址信息出错，请重试");
						return;
					}
					updateModeText();
				}
				break;
			}
		}
	}

	/**
	 * Without a car, the user is sent to the garage once; otherwise the car header is shown and
	 * the asynchronous info load starts.
	 */
	final void refreshCarInfo() {
		if (CarInfo.carId <= 0) {
			if (this.firstBack) {
				this.firstBack = false;
				IntentHelper.openGarage(activity, true);
			} else
				finish();
		} else {
			// The flag is cleared before the load starts, so later resumes do not reload unless
			// something sets it again.
			if (IntentHelper.checkNetworkOrShowDialog(context)
					&& RefreshFlags.maintenanceAddRefresh) {
				RefreshFlags.maintenanceAddRefresh = false;
				IntentHelper.displayImage(false, CarInfo.brandPhoto, carBrandImage,
						-1, -1, true);
				carNameText.setText(CarInfo.carName);
				carLicenseText.setText(CarInfo.license);
				AsyncTaskUtils.doAsync(new InfoStartCallback(
						this), new InfoCallable(this),
						new InfoCallback(this));
			}
		}
	}

	/**
	 * Wires up the views and the payment choice. The refresh flag is set last, so the first
	 * onResume loads the data.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintenanceadd);
		initViews();

		orderId = getIntent().getStringExtra("OrderID");
		mileage = getIntent().getIntExtra("Mileage", -1);
		maintenanceId = getIntent().getStringExtra("MaintenanceID");

		// A positive StoreID from the caller fixes the mode to in-store maintenance.
		storeId = getIntent().getIntExtra("StoreID", -1);
		if (storeId > 0)
			maintenanceMode = 1;

		wxApi = WXAPIFactory.createWXAPI(this, null);
		wxApi.registerApp(AppConstants.WECHAT_APP_ID);

		mustItemList = (LinearLayout) findViewById(R.id.linItemList_Must);
		optionalItemList = (LinearLayout) findViewById(R.id.linItemList_Optional);
		couponLayout = findViewById(R.id.linCoupon);
		couponList = (LinearLayout) findViewById(R.id.linCouponList);
		couponGetView = findViewById(R.id.linCouponGet);
		couponGetView.setTag(true);
		couponGetView.setOnClickListener(booleanClickListener);
		carBrandImage = (ImageView) findViewById(R.id.imgCurrentCarBrand);
		carNameText = (TextView) findViewById(R.id.txtCurrentCarName);
		carLicenseText = (TextView) findViewById(R.id.txtCurrentCarLicense);
		mobileText = (TextView) findViewById(R.id.txtMobile);
		addressText = (TextView) findViewById(R.id.txtMaintenanceAddress);
		storePhoneText = (TextView) findViewById(R.id.txtStorePhone);
		mustTitleText = (TextView) findViewById(R.id.txtTitleMust);
		optionalTitleText = (TextView) findViewById(R.id.txtTitleOptional);
		priceTotalText = (TextView) findViewById(R.id.txtPriceTotal);
		wechatCheckbox = (Module_Checkbox) findViewById(R.id.cbPay_Wechat);
		alipayCheckbox = (Module_Checkbox) findViewById(R.id.cbPay_Alipay);
		wechatPayLayout = (RelativeLayout) findViewById(R.id.relPay_Wechat);
		alipayPayLayout = (RelativeLayout) findViewById(R.id.relPay_Alipay);
		activityText = (TextView) findViewById(R.id.txtActivity);
		payTipsText = (TextView) findViewById(R.id.txtPayTips);

		// 微信不可用时禁用微信支付
		if (!isWeChatReady(wxApi)) {
			wechatCheckbox.setChecked(false);
			wechatCheckbox.setEnabled(false);
			wechatPayLayout.setOnClickListener(wechatMissingClickListener);
			wechatCheckbox.setOnClickListener(wechatMissingClickListener);
		} else {
			wechatCheckbox.setChecked(true);
			wechatPayLayout.setOnClickListener(payMethodClickListener);
			wechatCheckbox.setOnClickListener(payMethodClickListener);
		}
		// WeChat is checked by default when it is available; otherwise Alipay becomes the default.
		if (!wechatCheckbox.getChecked())
			alipayCheckbox.setChecked(true);
		alipayPayLayout.setOnClickListener(payMethodClickListener);
		alipayCheckbox.setOnClickListener(payMethodClickListener);
		checkAliAccount(payResultHandler);

		slideInAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_right_in);
		slideOutAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_right_out);
		// The merchandise panel lives in an included layout. Its list uses this activity's adapter
		// and item listener.
		View view = findViewById(R.id.vTempMerchandise);
		merchandiseMarkView = view.findViewById(R.id.vMerchandiseMark);
		merchandiseMarkView.setOnClickListener(new ReloadClickListener(this));
		merchandiseContentView = view.findViewById(R.id.vMerchandiseContent);
		merchandiseNameText = (TextView) view
				.findViewById(R.id.txtMerchandiseProductName);
		merchandiseIcon = (ImageView) view
				.findViewById(R.id.imgMerchandiseIcon);
		ListView lvMerchandiseList = ((ListView) view
				.findViewById(R.id.lvMerchandiseList));
		lvMerchandiseList.setOnItemClickListener(merchandiseItemClickListener);
		lvMerchandiseList.setAdapter(merchandiseAdapter);
		findViewById(R.id.relCarInfo).setOnClickListener(carSelectClickListener);

		modeText = (TextView) findViewById(R.id.txtMaintenanceMode);
		modeText.setOnClickListener(modeClickListener);

		modeEditView = findViewById(R.id.linMaintenanceMode_Edit);
		modeEditView.setOnClickListener(modeEditClickListener);

		findViewById(R.id.txtTitleOptional).setOnClickListener(
				new ExpandListClickListener(this));

		findViewById(R.id.txtEnter).setOnClickListener(enterClickListener);
		header.enterButton.setOnClickListener(enterClickListener);

		RefreshFlags.maintenanceAddRefresh = true;
	}

	/**
	 * The car is refreshed first; then any payment result recorded in app.payResult is handled.
	 */
	@Override
	public void onResume() {
		super.onResume();
		refreshCarInfo();

		// 0 means the payment succeeded: the order views are flagged for refresh, and the screen
		// switches to the order details. 1 means cancelled, and the screen stays. Any other value
		// is ignored.
		switch (app.payResult) {
		case 0:
			header.hideLoading();
			// Resetting to -1 stops the same result being handled again on a later resume.
			app.payResult = -1;
			CommonUtils.showToask(context, "支付成功");
			RefreshFlags.orderInfoRefresh = true;
			RefreshFlags.orderListRefresh = true;

			IntentHelper.openOrderInfoById(activity, orderId);
			finish();
			break;
		case 1:
			header.hideLoading();
			app.payResult = -1;

			RefreshFlags.orderInfoRefresh = true;
			RefreshFlags.orderListRefresh = true;
			CommonUtils.showToask(context, "支付取消");
			break;
		}
	}

}

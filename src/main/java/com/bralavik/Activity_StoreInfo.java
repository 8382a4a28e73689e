/*
 * Shows one store's details and its service list, and lets the user filter that list by service
 * category. onCreate reads the store id and an optional service type from the intent. It then
 * builds one selectable tile per category, each tagged with its type value, binds the views and
 * starts the asynchronous store load. showServiceList rebuilds the list from serviceList and the
 * current serviceType. When the store was opened from a QR code and is not the user's current one,
 * a prompt is shown, and a positive answer binds the store through another asynchronous task
 * chain.
 */
package com.bralavik;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.navisdk.BaiduNaviManager;
import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserInfo;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.module.Module_CircleImageView;
import koc.common.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_StoreInfo extends BaseActivity {
	Module_CircleImageView photoImage;
	View callPhoneButton;
	View navigationButton;
	View maintenanceButton;
	LinearLayout serviceTypeLayout;
	private LinearLayout serviceListLayout;
	JSONObject storeInfo;
	JSONArray photoList;
	JSONArray serviceList;
	View photoListView;
	ViewPager photoPager;
	TextView photoPosition;
	TextView nameText;
	TextView addressText;
	TextView timeText;
	TextView distanceText;
	TextView soldText;
	TextView serviceText;
	int storeId;
	/**
	 * -1 selects all categories, and showServiceList treats any value of zero or below the same
	 * way. A positive value is compared with each item's Category_ID.
	 */
	int serviceType = -1;

	private View.OnClickListener serviceTypeClickListener = new ServiceTypeClickListener(this);

	private View.OnClickListener servicePayClickListener = new StoreTagClickListener(this);

	View.OnClickListener navigateClickListener = new NavigateClickListener(this);

	private View.OnClickListener photoClickListener = new PhotoViewClickListener(this);

	private ViewPager.OnPageChangeListener photoPageChangeListener = new PhotoPageChangeListener(this);

	android.support.v4.view.PagerAdapter photoPagerAdapter = new PhotoPagerAdapter(this);

	private void loadStoreInfo() {
		// Nothing is loaded when the network check fails. The load runs as a pre-task, a
		// background task and a callback handed to doAsync.
		if (IntentHelper.checkNetworkOrShowDialog(context)) {
			AsyncTaskUtils.doAsync(new StoreInfoLoadingShowTask(this), new LoadStoreInfoTask(this),
					new StoreInfoLoadCallback(this));
		}
	}

	/**
	 * Rebuilds the whole service list from serviceList, clearing old rows first so repeated calls
	 * do not stack duplicates. With serviceType zero or below, every service is shown, grouped
	 * under a header per category. Otherwise a single group holds only the services of that
	 * category.
	 */
	final void showServiceList() {
		serviceListLayout.removeAllViews();
		View ItemService;
		LinearLayout ItemList;
		if (serviceList.length() > 0) {
			if (serviceType <= 0) {
				ItemService = View.inflate(context, R.layout.storeinfo_temp_servicelist, null);
				ItemList = (LinearLayout) ItemService.findViewById(R.id.ItemList);

				// Groups are formed from runs of equal Category_ID, so serviceList should be
				// ordered by category. Categories 1, 1, 2, 1 yield three groups: 1 with two rows,
				// then 2, then 1 again.
				int ItemCategoryId = -1;
				for (int i = 0; i < serviceList.length(); i++) {
					JSONObject item = serviceList.optJSONObject(i);
					// A new category starts a fresh group view, whose header takes this item's
					// Category_Name.
					if (item.optInt("Category_ID") != ItemCategoryId) {
						ItemService = View.inflate(context, R.layout.storeinfo_temp_servicelist, null);
						ItemList = (LinearLayout) ItemService.findViewById(R.id.ItemList);
						((TextView) ItemService.findViewById(R.id.ItemCategoryName)).setText(item.optString("Category_Name"));
					}
					View ItemServiceItem = View.inflate(context, R.layout.storeinfo_temp_servicelist_item, null);
					((TextView) ItemServiceItem.findViewById(R.id.ItemServiceName)).setText(item.optString("Service_Name"));
					((TextView) ItemServiceItem.findViewById(R.id.ItemServiceDescription)).setText(item.optString("Description"));
					TextView txvpay = (TextView) ItemServiceItem.findViewById(R.id.ItemServicetvpay);
					TextView txtPrice = (TextView) ItemServiceItem.findViewById(R.id.ItemPrice);
					TextView txtCurrency = (TextView) ItemServiceItem.findViewById(R.id.ItemCurrency);
					// Price type 1 shows the fixed Price and type 2 shows Price_Range. In both
					// cases the currency line is hidden, and any other type leaves the layout's
					// default texts in place.
					switch (item.optInt("Price_Type")) {
						case 1:
							txtPrice.setText("￥" + item.optString("Price"));
							txtCurrency.setText("￥" + item.optString("Currency"));
							txtCurrency.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
							txtCurrency.setVisibility(View.GONE);
							break;
						case 2:
							txtPrice.setText("￥" + item.optString("Price_Range"));
							txtCurrency.setVisibility(View.GONE);
							break;
					}
					// Both the pay area and its label carry the Service_ID as tag and share one
					// listener, so a tap on either leads to the same service.
					View ItemPay = ItemServiceItem.findViewById(R.id.ItemPay);
					ItemPay.setTag(item.optInt("Service_ID"));
					txvpay.setTag(item.optInt("Service_ID"));
					ItemPay.setOnClickListener(servicePayClickListener);
					txvpay.setOnClickListener(servicePayClickListener);
					ItemList.addView(ItemServiceItem);
					// The group is added to the page when its first row is placed. Later rows of
					// the same run go into the ItemList that is already attached.
					if (item.optInt("Category_ID") != ItemCategoryId) {
						serviceListLayout.addView(ItemService);
					}
					// Remembering the last category lets the next item decide whether to open a
					// new group.
					ItemCategoryId = item.optInt("Category_ID");
				}
			} else {
				ItemService = View.inflate(context, R.layout.storeinfo_temp_servicelist, null);
				ItemList = (LinearLayout) ItemService.findViewById(R.id.ItemList);
				int svcCount = 0;
				for (int i = 0; i < serviceList.length(); i++) {
					JSONObject item = serviceList.optJSONObject(i);
					// Services from other categories are skipped, so the single group collects
					// only the matches for serviceType.
					if (item.optInt("Category_ID") != serviceType) {
						continue;
					}
					((TextView) ItemService.findViewById(R.id.ItemCategoryName)).setText(item.optString("Category_Name"));
					View ItemServiceItem = View.inflate(context, R.layout.storeinfo_temp_servicelist_item, null);
					((TextView) ItemServiceItem.findViewById(R.id.ItemServiceName)).setText(item.optString("Service_Name"));
					((TextView) ItemServiceItem.findViewById(R.id.ItemServiceDescription)).setText(item.optString("Description"));
					TextView txvpay = (TextView) ItemServiceItem.findViewById(R.id.ItemServicetvpay);
					TextView txtPrice = (TextView) ItemServiceItem.findViewById(R.id.ItemPrice);
					TextView txtCurrency = (TextView) ItemServiceItem.findViewById(R.id.ItemCurrency);
					switch (item.optInt("Price_Type")) {
						case 1:
							txtPrice.setText("￥" + item.optString("Price"));
							txtCurrency.setText("￥" + item.optString("Currency"));
							txtCurrency.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
							txtCurrency.setVisibility(View.GONE);
							break;
						case 2:
							txtPrice.setText("￥" + item.optString("Price_Range"));
							txtCurrency.setVisibility(View.GONE);
							break;
					}
					View ItemPay = ItemServiceItem.findViewById(R.id.ItemPay);
					ItemPay.setTag(item.optInt("Service_ID"));
					txvpay.setTag(item.optInt("Service_ID"));
					ItemPay.setOnClickListener(servicePayClickListener);
					txvpay.setOnClickListener(servicePayClickListener);
					ItemList.addView(ItemServiceItem);
					svcCount++;
				}
				// If no service matches the chosen category, no group is added and the list stays
				// empty.
				if (svcCount > 0) {
					serviceListLayout.addView(ItemService);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the default-store prompt's request code is handled here; any other code gets just
		// the superclass handling.
		switch (requestCode) {
			// answer to the "set as default store" prompt
			case 913:
				switch (resultCode) {
					case RESULT_OK:
						// On a positive answer, the store is bound only when the network is
						// available. Any other result ends without action.
						if (IntentHelper.checkNetworkOrShowToast(context)) {
							AsyncTaskUtils.doAsync(new BindStorePreTask(this),
									new BindStoreTask(this), new BindStoreCallback(this));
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
		setContentView(R.layout.storeinfo);
		initViews();
		// Missing extras fall back to -1, so an absent StoreID fails the check below and the
		// screen closes before the service-type tiles are built.
		storeId = getIntent().getIntExtra("StoreID", -1);
		serviceType = getIntent().getIntExtra("ServiceType", -1);
		if (storeId <= 0) {
			CommonUtils.showToask(context, "店铺无效");
			finish();
			return;
		}
		boolean isQRCode = getIntent().getBooleanExtra("IsQRCode", false);
		// The default-store prompt is offered only when the store was opened from a QR code and
		// UserInfo.storeId holds a different id than this store.
		if (isQRCode && UserInfo.storeId != storeId) {
			IntentHelper.openPromptDialogForResult(activity,
					"{fa-warning} 提示",
					"此门店现在不是您现在的默认服务门店，是要把此门店设置为您的默认服务门店吗？",
					"{fa-check} 设置默认店",
					"{fa-times} 取消设置",
					913);
		}
		// Each row pairs a service type value with its tile drawable. -1 is the all-services tile,
		// which is the one checked when no ServiceType extra was given.
		int[][] serviceTypes = {
				{-1, R.drawable.storeinfo_servicetype_select_0},
				{1, R.drawable.storeinfo_servicetype_select_1},
				{2, R.drawable.storeinfo_servicetype_select_2},
				{4, R.drawable.storeinfo_servicetype_select_4},
				{8, R.drawable.storeinfo_servicetype_select_8},
				{16, R.drawable.storeinfo_servicetype_select_16},
				{32, R.drawable.storeinfo_servicetype_select_32},
				{64, R.drawable.storeinfo_servicetype_select_64}
		};
		serviceTypeLayout = (LinearLayout) findViewById(R.id.linServiceType);
		for (int[] item : serviceTypes) {
			View view = View.inflate(context, R.layout.storeinfo_servicetype, null);
			RadioButton rbStoreServiceType = (RadioButton) view.findViewById(R.id.rbStoreServiceType);
			rbStoreServiceType.setBackgroundResource(item[1]);
			// The type value is kept as the view's tag so the shared click listener can read it.
			view.setTag(item[0]);
			view.setOnClickListener(serviceTypeClickListener);
			if (serviceType == item[0]) {
				rbStoreServiceType.setChecked(true);
			}
			serviceTypeLayout.addView(view);
		}
		serviceListLayout = (LinearLayout) findViewById(R.id.linServiceList);
		callPhoneButton = findViewById(R.id.txtButton_CallPhone);
		navigationButton = findViewById(R.id.txtButton_Navigation);
		maintenanceButton = findViewById(R.id.txtButton_MaintenanceAdd);

		photoImage = (Module_CircleImageView) findViewById(R.id.imgPhoto);
		photoImage.setOnClickListener(photoClickListener);
		photoListView = this.findViewById(R.id.relImgPhotoList);
		photoListView.setOnClickListener(photoClickListener);
		photoPager = (ViewPager) findViewById(R.id.vpaImgPhotoList);
		photoPosition = (TextView) findViewById(R.id.txtPhotoPosition);
		photoPager.setOnPageChangeListener(photoPageChangeListener);
		nameText = (TextView) findViewById(R.id.txtName);
		addressText = (TextView) findViewById(R.id.txtAddress);
		timeText = (TextView) findViewById(R.id.txtTime);
		distanceText = (TextView) findViewById(R.id.txtDistance);
		soldText = (TextView) findViewById(R.id.txtSold);
		serviceText = (TextView) findViewById(R.id.txtService);
		// The load starts last, once every view field has been assigned.
		loadStoreInfo();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the photo gallery is showing, any key press hides it and is consumed instead of
		// reaching the default handling. So Back closes the gallery rather than the screen.
		if (photoListView.getVisibility() == View.VISIBLE) {
			photoListView.setVisibility(View.GONE);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// A wait dialog left by the navigation SDK is dismissed on return. A failure is only
			// printed, so resuming still completes.
			BaiduNaviManager.getInstance().dismissWaitProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

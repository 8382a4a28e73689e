/*
 * Shows one order, identified by the OrderID extra. onCreate rejects a missing or empty id, looks
 * up the header, progress-track and button views, and wires the maintenance grid to its adapter.
 * Each onResume then calls loadOrder, which runs the load task once each time the refresh flag is
 * set. The four buttons share actionClickListener, and an OK result for request 907 runs the
 * cancel task. The rating field and the evaluate dialog's rating, close and submit listeners live
 * here for the helper classes, all of which are built with this activity.
 */
package com.bralavik;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.module.Module_GridView;
import koc.common.utils.CommonUtils;

import org.json.JSONObject;

public class Activity_OrderInfo extends BaseActivity {
	View maintenanceModeView;

	View progressView;
	View evaluateView;
	View progressServiceView;
	View progressSignView;
	
	/**
	 * Progress track views: one dot and one connecting line per stage, namely pay, delivery, sign,
	 * service, report, evaluate and finish.
	 */
	View maintenanceIconView;
	View progressPayLineView;
	View progressDeliveryLineView;
	View progressSignLineView;
	View progressServiceLineView;
	View progressReportLineView;
	View progressEvaluateLineView;
	View progressFinishLineView;
	View progressReportView;
	IconTextView progressPayPoint;
	IconTextView progressDeliveryPoint;
	IconTextView progressSignPoint;
	IconTextView progressServicePoint;
	IconTextView progressReportPoint;
	IconTextView progressEvaluatePoint;
	
	IconTextView progressFinishPoint;
	TextView statusText;
	TextView mileageText;
	TextView licenseText;
	TextView carNameText;
	TextView orderIdText;
	TextView phoneText;
	TextView orderDateText;
	TextView storeNameText;
	IconTextView addressPhoneText;
	IconTextView addressText;
	TextView priceTotalText;
	ImageView brandIcon;
	ImageView completeImage;
	
	IconTextView editButton;
	IconTextView cancelButton;
	IconTextView reportButton;
	IconTextView evaluateButton;
	
	Dialog dialog = null;
	/**
	 * Created at construction, before any view exists; onCreate attaches it to the maintenance
	 * grid.
	 */
	BaseAdapter orderAdapter = new MaintenanceListAdapter(this);
	JSONObject orderJson;
	String orderId;
	boolean openComment;
	
	private AdapterView.OnItemClickListener itemClickListener = new OrderMaintenanceItemClickListener(this);
	private View.OnClickListener actionClickListener = new OrderInfoButtonClickListener(this);
	
	/**
	 * The rating picked in the evaluate dialog, sent as the appraisal: 1 good, 2 bad.
	 */
	int rating = 1;
	
	/**
	 * When offline, it returns after the network dialog and leaves the flag set, so the next
	 * resume tries again. Otherwise the flag is cleared before the task starts, so later resumes
	 * do not reload unless the flag is set true again.
	 */
	final void loadOrder()
	{
		boolean internetAvailable = IntentHelper
				.checkNetworkOrShowDialog(this.context);
		if (!internetAvailable)
		{
			return;
		}
		
		if (!RefreshFlags.orderInfoRefresh)
		{
			return;
		}
		else
		{
			RefreshFlags.orderInfoRefresh = false;
		}
		
		AsyncTaskUtils.doAsync(new OrderInfoStartLoading(this),
				new OrderInfoLoadTask(this),
				new OrderInfoBindCallback(this));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only OK results are handled. super is reached only on that path, after the switch, and
		// is skipped when the cancel branch finds no network.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				// Request 907 returning OK starts the cancel task; unlike loadOrder, an offline
				// device gets a toast here instead of a dialog.
				case 907:
					boolean internetAvailable = IntentHelper
							.checkNetworkOrShowToast(this.context);
					if (!internetAvailable)
					{
						return;
					}
					
					AsyncTaskUtils.doAsync(new OrderCancelStartLoading(this),
							new OrderCancelTask(this),
							new OrderCancelCallback(this));
					break;
				default:
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Evaluate-dialog listeners, built once at construction so every showing of the dialog reuses
	 * the same instances.
	 */
	View.OnClickListener ratingClickListener = new CommentRatingClickListener(this);
	View.OnClickListener cancelClickListener = new EvaluateDialogCloseListener(this);
	View.OnClickListener commentSubmitClickListener = new CommentSubmitClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderinfo);
		initViews();

		orderId = getIntent().getStringExtra("OrderID");
		// Calling finish inside onCreate sends the activity to onDestroy without onResume, so
		// loadOrder never runs against the views that are left unset on this path.
		if (orderId == null || orderId.equalsIgnoreCase(""))
		{
			CommonUtils.showToask(this.context, "无效订单");
			Activity_OrderInfo.this.finish();
			return;
		}
		// Defaults to false when the extra is absent.
		openComment = getIntent().getBooleanExtra("OpenComment", false);
		
		brandIcon = (ImageView) findViewById(R.id.imgBrandIcon);
		mileageText = (TextView) findViewById(R.id.txtCarMileage);
		licenseText = (TextView) findViewById(R.id.txtCarLinense);
		carNameText = (TextView) findViewById(R.id.txtCarName);
		orderIdText = (TextView) findViewById(R.id.txtOrderID);
		phoneText = (TextView) findViewById(R.id.txtPhone);
		orderDateText = (TextView) findViewById(R.id.txtOrderDate);
		storeNameText = (TextView) findViewById(R.id.txtStoreName);
		addressPhoneText = (IconTextView) findViewById(R.id.txtAddressPhone);
		addressPhoneText.setOnClickListener(IntentHelper.clickListener);
		addressText = (IconTextView) findViewById(R.id.txtAddress);
		priceTotalText = (TextView) findViewById(R.id.txtPriceTotal);
		completeImage = (ImageView) findViewById(R.id.imgOrderComplete);
		
		findViewById(R.id.txtButtonBack).setOnClickListener(backClickListener);
		editButton = (IconTextView) findViewById(R.id.txtButtonEdit);
		cancelButton = (IconTextView) findViewById(R.id.txtButtonCancel);
		evaluateButton = (IconTextView) findViewById(R.id.txtButtonEvaluate);
		reportButton = (IconTextView) findViewById(R.id.txtButtonReport);
		cancelButton.setOnClickListener(actionClickListener);
		editButton.setOnClickListener(actionClickListener);
		evaluateButton.setOnClickListener(actionClickListener);
		reportButton.setOnClickListener(actionClickListener);
		
		maintenanceModeView = findViewById(R.id.vMaintenanceMode);
		maintenanceIconView = findViewById(R.id.vMaintenanceMode_Icon);
		progressView = findViewById(R.id.vProgress);
		progressSignView = findViewById(R.id.vProgress_Sign);
		progressServiceView = findViewById(R.id.vProgress_Service);
		progressReportView = findViewById(R.id.vProgress_Report);
		progressPayLineView = findViewById(R.id.vProgress_Pay_Line);
		progressDeliveryLineView = findViewById(R.id.vProgress_Delivery_Line);
		progressSignLineView = findViewById(R.id.vProgress_Sign_Line);
		progressServiceLineView = findViewById(R.id.vProgress_Service_Line);
		progressReportLineView = findViewById(R.id.vProgress_Report_Line);
		progressEvaluateLineView = findViewById(R.id.vProgress_Evaluate_Line);
		progressFinishLineView = findViewById(R.id.vProgress_Finish_Line);
		
		progressPayPoint = (IconTextView)findViewById(R.id.txtProgress_Pay_Point);
		progressDeliveryPoint = (IconTextView)findViewById(R.id.txtProgress_Delivery_Point);
		progressSignPoint = (IconTextView)findViewById(R.id.txtProgress_Sign_Point);
		progressServicePoint = (IconTextView)findViewById(R.id.txtProgress_Service_Point);
		progressReportPoint = (IconTextView)findViewById(R.id.txtProgress_Report_Point);
		progressEvaluatePoint = (IconTextView)findViewById(R.id.txtProgress_Evaluate_Point);
		progressFinishPoint = (IconTextView)findViewById(R.id.txtProgress_Finish_Point);
		statusText = (TextView) findViewById(R.id.txtStatusText);
		Module_GridView mgvMaintenanceList = (Module_GridView) findViewById(R.id.mgvMaintenanceList);
		mgvMaintenanceList.setAdapter(orderAdapter);
		mgvMaintenanceList.setOnItemClickListener(itemClickListener);
		// Keeps the keyboard hidden on entry and lets the window resize when the keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mgvMaintenanceList.setFocusable(false);
		// Set last, so the onResume that follows onCreate loads the order when online.
		RefreshFlags.orderInfoRefresh = true;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		loadOrder();
	}
	
}

/*
 * Shows one maintenance item in a dialog: its description, title, icon, optional merchandise name,
 * service price, merchandise total and stock lines. Everything comes from intent extras, and the
 * item itself is looked up with CityManager.getCityById using the MaintenanceID extra. A missing
 * item shows a toast and finishes. Stock lines come as a JSON array and are listed read-only, or,
 * when editing is on, redrawn by bindEditableList with minus/plus buttons and recomputed totals.
 */
package com.bralavik;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.IntentHelper;

import java.text.DecimalFormat;

import koc.common.utils.CommonUtils;
import koc.common.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**保养项目详情对话框 Class*/
public class Dialog_MaintenanceInfo extends BaseActivity {
	private JSONObject maintenance;

	private String merchandiseName;
	private String merchandisePhoto;
	private String stockUnit;
	private double serviceAmt;

	/**
	 * Found in bindViews, and bindEditableList writes to them, so bindViews has to run first.
	 */
	private View totalRow;
	private TextView totalText;

	/**
	 * Sum of Quantity times Count over all stock lines; only bindEditableList sets it.
	 */
	int totalQuantity;
	/**
	 * The extra's default of -1 means no amount was given, which keeps the total row hidden in
	 * bindViews.
	 */
	double merchandiseAmt;

	Boolean editable;

	/**
	 * Stays null when the MerchandiseStock extra is empty or absent, and then no stock lines are
	 * shown.
	 */
	JSONArray stockArray;

	private View.OnClickListener quantityListener;
	private View.OnClickListener confirmListener;

	{
		quantityListener = new MaintenanceQuantityClickListener(this);
		confirmListener = new MaintenanceConfirmClickListener(this);
	}

	/**
	 * Bind Data to Views
	 */
	private void bindViews() {
		View merchandiseMark = findViewById(R.id.vMerchandiseLine);

		((TextView) findViewById(R.id.txtExplain)).setText(maintenance.optString("Description"));
		((IconTextView) findViewById(R.id.txtTitle)).setText("{fa-wrench} " + maintenance.optString("Maintenance_Name"));
		// An empty merchandisePhoto falls back to the maintenance icon.
		IntentHelper.displayImage(true, merchandisePhoto.equals("") ? maintenance.optString("Icon") : merchandisePhoto, (ImageView)findViewById(R.id.imgIcon), -1, -1, false);
		if (!merchandiseName.equals("")) {
			TextView merchandiseText = (TextView) findViewById(R.id.txtMerchandiseName);
			merchandiseText.setText(merchandiseName);
			merchandiseText.setVisibility(View.VISIBLE);
			merchandiseMark.setVisibility(View.VISIBLE);
		}

		// -1, the default for a missing extra, hides the service price. 0 shows 免费. A positive
		// value uses ###.00, so 80 becomes 80.00 and 0.5 becomes .50.
		if(serviceAmt >= 0) {
			TextView serviceAmtText = (TextView) findViewById(R.id.txtServiceAmtValue);
			findViewById(R.id.txtServiceAmtTitle).setVisibility(View.VISIBLE);
			serviceAmtText.setVisibility(View.VISIBLE);
			serviceAmtText.setText(serviceAmt <= 0 ? "免费" : (new DecimalFormat("###.00")).format(serviceAmt));
		}

		totalText = (TextView) findViewById(R.id.txtMerchandiseAmtValue);
		totalRow = findViewById(R.id.txtMerchandiseAmtTitle);

		if(merchandiseAmt >= 0) {
			totalRow.setVisibility(View.VISIBLE);
			totalText.setVisibility(View.VISIBLE);
			totalText.setText((new DecimalFormat("###.00")).format(merchandiseAmt));
		}

		if(stockArray != null) {
			if(editable == false) {
				LinearLayout linMerchandiseNum = (LinearLayout) findViewById(R.id.linMerchandiseNum);

				for (int arrayIdx = 0; arrayIdx < stockArray.length(); arrayIdx++) {
					JSONObject stockItem = stockArray.optJSONObject(arrayIdx);

					// Each row reads Quantity, then the line's Unit or stockUnit when it has none,
					// then " x " and Count. For example, 4, L and 2 give "4L x 2".
					View merchandiseNumItem = LayoutInflater.from(context).inflate(R.layout.dialog_maintenanceinfo_temp_merchandisenum, null);
					((TextView)merchandiseNumItem.findViewById(R.id.ItemInfo)).setText(stockItem.optInt("Quantity") + (stockItem.has("Unit") ? stockItem.optString("Unit") : stockUnit) + " x " + stockItem.optString("Count"));

					linMerchandiseNum.addView(merchandiseNumItem);
				}

				linMerchandiseNum.setVisibility(View.VISIBLE);
			} else {
				bindEditableList();
			}
		}
	}

	/**
	 * 设置配件选项和金额
	 */
	final void bindEditableList() {
		LinearLayout linMerchandiseNumEdit = (LinearLayout) findViewById(R.id.linMerchandiseNumEdit);

		// Clearing first means a repeated call redraws the rows instead of appending to them.
		linMerchandiseNumEdit.removeAllViews();

		// Both totals are rebuilt from the current counts in stockArray.
		merchandiseAmt = 0;
		totalQuantity = 0;

		for (int arrayIdx = 0; arrayIdx < stockArray.length(); arrayIdx++) {
			JSONObject stockItem = stockArray.optJSONObject(arrayIdx);

			View merchandiseNumItem = LayoutInflater.from(context).inflate(R.layout.dialog_maintenanceinfo_temp_merchandiseedit, null);

			linMerchandiseNumEdit.addView(merchandiseNumItem);

			((TextView)merchandiseNumItem.findViewById(R.id.ItemQuantity)).setText("{fa-caret-right} " + stockItem.optInt("Quantity") + stockUnit + " / \uffe5" + (new DecimalFormat("###.00")).format(stockItem.optDouble("Price")));
			((TextView)merchandiseNumItem.findViewById(R.id.ItemCount)).setText(stockItem.optString("Count"));

			View minusBtn = merchandiseNumItem.findViewById(R.id.ItemMinus);
			View plusBtn = merchandiseNumItem.findViewById(R.id.ItemPlus);

			// Both buttons share one listener, and this ID tag is the only thing that tells their
			// rows apart.
			minusBtn.setTag(stockItem.optInt("ID"));
			plusBtn.setTag(stockItem.optInt("ID"));

			minusBtn.setOnClickListener(quantityListener);
			plusBtn.setOnClickListener(quantityListener);

			// For example, Quantity 4, Count 2 and Price 35 add 8 to totalQuantity and 70 to
			// merchandiseAmt.
			totalQuantity = totalQuantity + stockItem.optInt("Quantity") * stockItem.optInt("Count");

			merchandiseAmt = merchandiseAmt + stockItem.optDouble("Price") * stockItem.optInt("Count");
		}

		linMerchandiseNumEdit.setVisibility(View.VISIBLE);

		// Shown even when merchandiseAmt started at -1, because it was just recomputed.
		totalRow.setVisibility(View.VISIBLE);
		totalText.setVisibility(View.VISIBLE);
		totalText.setText((new DecimalFormat("###.00")).format(merchandiseAmt));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_maintenanceinfo);

		initViews();

		findViewById(R.id.relMain).setOnClickListener(backClickListener);
		findViewById(R.id.txtClose).setOnClickListener(backClickListener);

		int maintenanceID = getIntent().getIntExtra("MaintenanceID", -1);
		merchandiseName = getIntent().getStringExtra("MerchandiseName");
		merchandisePhoto = getIntent().getStringExtra("MerchandisePhoto");
		stockUnit = getIntent().getStringExtra("MerchandiseStockUnit");
		merchandiseAmt = getIntent().getDoubleExtra("MerchandiseAmt", -1);
		serviceAmt = getIntent().getDoubleExtra("ServiceAmt", -1);

		if(!TextUtils.isEmpty(getIntent().getStringExtra("MerchandiseStock")))
			stockArray = StringUtils.ToJSONArray(getIntent().getStringExtra("MerchandiseStock"));

		editable = getIntent().getBooleanExtra("MerchandiseStockEdit", false);

		maintenance = CityManager.getCityById(maintenanceID);
		if(maintenance == null) {
			CommonUtils.showToask(this.context, "参数错误");
			this.finish();
		} else {
			// The confirm listener is attached only when the item was found.
			findViewById(R.id.btnEnter).setOnClickListener(confirmListener);

			bindViews();
		}
	}
}

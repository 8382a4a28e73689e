/*
 * Shows the current car's OBD screen: on each resume, refreshCarInfo checks the network and a
 * shared refresh flag, then either shows the bind prompt when the car has no OBD code, or shows
 * the info panel and starts the main-info, income and driving-list loads. Each load, alarm switch
 * toggle, detection run and trouble clear is handed to AsyncTaskUtils.doAsync as three helper
 * objects built with this activity, and the package-private fields below are reachable from those
 * helpers. A detection run posts a tick runnable and a poll runnable, and onDestroy removes both.
 */
package com.bralavik;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.joanzapata.iconify.widget.IconTextView;
import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.ImageConfig;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;

import java.util.ArrayList;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_OBD extends BaseActivity
{

	/**
	 * refreshCarInfo makes exactly one of obdInfoView and bindLayout visible, chosen by whether
	 * CarInfo.obdCode is empty.
	 */
	private View obdInfoView;
	private View bindLayout;
	LinearLayout drivingListLayout;
	View earningsView;
	View detectionView;
	
	LineDataSet earningsDataSet;
	LineData earningsData;
	
	/**
	 * No method in this class reads these reply objects; they are reachable only from the
	 * package's helper objects that receive this activity.
	 */
	JSONObject yesterdayJson;
	JSONArray monthlyJsonArray;
	JSONObject detectionJson;
	JSONObject examJson;
	JSONObject drivingListJson;
	
	double carLatitude;
	double carLongitude;
	ArrayList<String> chartLabels = new ArrayList<String>();
	ArrayList<Entry> chartEntries = new ArrayList<Entry>();
	
	private ImageView carBrandImage;
	private TextView carNameText;
	TextView yesterdayEarningsText;
	TextView monthEarningsText;
	TextView longDrivingText;
	TextView mileageText;
	TextView anxiousTurnBrakeText;
	
	LineChart earningsChart;
	View drivingItemView;
	
	TextView engineStatusText;
	TextView electricStatusText;
	TextView oilStatusText;
	TextView safeStatusText;
	private TextView detectionText;
	CheckBox startSwitch;
	CheckBox shockSwitch;
	CheckBox moveSwitch;
	private TextView bindText;
	IconTextView distanceIcon;
	private TextView obdNumberText;
	IconTextView yesterdayEvaluationIcon;
	IconTextView drivesWearilyIcon;
	IconTextView distanceControlIcon;
	IconTextView initiativeSafeIcon;
	TextView partsText;
	TextView startDetectionText;
	ProgressBar detectionProgress;
	
	private View.OnClickListener checkClickListener = new ObdClickListener(this);
	private CompoundButton.OnCheckedChangeListener switchChangeListener = new DetectionSwitchListener(this);
	private RelativeLayout findCarLayout;
	/**
	 * One navClickListener instance serves the two tabs, the bind, buy and more images, the car
	 * info row, the find-car row, the bind text and the start-detection label, so the clicked View
	 * is the only thing that tells those taps apart.
	 */
	private View.OnClickListener navClickListener = new MenuClickListener(this);
	
	IconTextView detectionTab;
	IconTextView earningsTab;
	String reportDay;
	String income;
	
	/**
	 * Detection timing state: a tick runnable is posted 1 s after start and a poll runnable 5 s
	 * after start; both are posted on separate handlers.
	 */
	int detectionElapsed = 0;
	/**
	 * Handlers created in field initialisers bind to the thread that builds the activity, the main
	 * thread, so tickRunnable and pollRunnable run on the UI thread, queued in order with the rest
	 * of the UI work.
	 */
	Handler tickHandler = new Handler();
	final Runnable tickRunnable = new DetectionTickRunnable(this);
	Handler pollHandler = new Handler();
	int pollCount = 0;
	boolean keepPolling = false;
	final Runnable pollRunnable = new DetectionPollRunnable(this);
	
	/**
	 * The type goes only to the callable, while the toggled button and its requested checked state
	 * go to the callback.
	 */
	void toggleDetectionSwitch(int type, CompoundButton button, boolean checked)
	{
		AsyncTaskUtils.doAsync(new DetectionEmptyCallEarliest(this),
				new AlarmSwitchCallable(this, type),
				new AlarmSwitchCallback(this, button, checked));
	}
	
	/**
	 * Shows the current car and, when it has an OBD code, starts the three loads; it stops early,
	 * after the network dialog, when offline.
	 */
	final void refreshCarInfo()
	{	
		if (!IntentHelper.checkNetworkOrShowDialog(activity))
		{
			return;
		}
		// The flag is cleared only once a car exists, so with no car every resume passes this
		// check and shows the toast again; onCreate sets the flag so the first online resume
		// always gets past here.
		if (!RefreshFlags.obdRefresh)
		{
			return;
		}
		
		if (CarInfo.carId > 0)
		{
			IntentHelper.displayImage(false, CarInfo.brandPhoto, carBrandImage, ImageConfig.carBrand, -1, true);
			carNameText.setText(CarInfo.carName);
			// Cleared here so that later resumes leave both the bind prompt and the loaded panel
			// as they are until the flag is set true again.
			RefreshFlags.obdRefresh = false;
			obdNumberText.setText("卫士编号：" + CarInfo.obdCode.toString());
			if (TextUtils.isEmpty(CarInfo.obdCode))
			{
				bindLayout.setVisibility(View.VISIBLE);
				obdInfoView.setVisibility(View.GONE);
			}
			else
			{
				bindLayout.setVisibility(View.GONE);
				obdInfoView.setVisibility(View.VISIBLE);
				// A programmatic click goes through navClickListener, the same path as a user
				// tapping the earnings tab.
				earningsTab.performClick();
				loadMainInfo();
				loadIncomes();
				loadDrivingList();
				// The switch, find-car, bind and start-detection listeners are attached only in
				// this bound branch, so this class gives those controls no handler while the bind
				// prompt shows.
				moveSwitch.setOnClickListener(checkClickListener);
				shockSwitch.setOnClickListener(checkClickListener);
				startSwitch.setOnClickListener(checkClickListener);
				findCarLayout.setOnClickListener(navClickListener);
				bindText.setOnClickListener(navClickListener);
				startDetectionText.setOnClickListener(navClickListener);
			}
		}
		else
		{
			CommonUtils.showToask(activity, "没有车辆信息，去添加");
		}
	}
	
	final void loadMainInfo()
	{
		AsyncTaskUtils.doAsync(new MainCallEarliest(this),
				new MainInfoCallable(this),
				new MainInfoCallback(this));
	}

	private void loadIncomes()
	{
		AsyncTaskUtils.doAsync(new ObdInfoCallEarliest(this),
				new ObdInfoLoad(this),
				new ObdInfoResult(this));
	}

	private void loadDrivingList()
	{
		AsyncTaskUtils.doAsync(new DrivingListCallEarliest(this),
				new DrivingListCallable(this),
				new DrivingListCallback(this));
	}

	/**
	 * Locks the start label, shows the progress bar and parts text, starts the exam task, then
	 * schedules the timers. Setting pollCount, keepPolling and detectionElapsed after posting is
	 * still in time, because the runnables run later on this same thread, at the earliest one
	 * second on.
	 */
	final void startDetection()
	{
		startDetectionText.setText("正在\n检测");
		// Taps on the label are ignored until something makes it clickable again, so a second run
		// cannot be started over a running one.
		startDetectionText.setClickable(false);
		detectionProgress.setVisibility(View.VISIBLE);
		partsText.setVisibility(View.VISIBLE);
		loadDetection();
	    tickHandler.postDelayed(tickRunnable, 1000L);
		pollCount = 0;
		keepPolling = true;
		pollHandler.postDelayed(pollRunnable, 5000L);
		detectionElapsed = 0;
	}
	
	private void loadDetection()
	{
		AsyncTaskUtils.doAsync(new ExamStartCallEarliest(this),
				new ExamCallable(this),
				new ExamCallback(this));
	}

	/**
	 * Each view is looked up once. The earnings and detection widgets are searched inside their
	 * own container views, so their ids are resolved within that container only. The method ends
	 * by setting obdRefresh, so the onResume that follows loads the car.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_obd);
		initViews();
		
		earningsTab = (IconTextView) findViewById(R.id.txtMenuEarnings);
		detectionTab = (IconTextView) findViewById(R.id.txtMenuDetection);
		earningsTab.setOnClickListener(navClickListener);
		detectionTab.setOnClickListener(navClickListener);
		obdInfoView = findViewById(R.id.vOBDInfo);
		bindLayout = findViewById(R.id.vOBDBind);
		earningsView = findViewById(R.id.vTempEarnings);
		detectionView = findViewById(R.id.vTempDetection);
		drivingListLayout = (LinearLayout) findViewById(R.id.linDrivingList);
		carBrandImage = (ImageView) findViewById(R.id.obd_imgCurrentCarBrand);
		carNameText = (TextView) findViewById(R.id.obd_txtCurrentCarName);

		// 收入 start
		yesterdayEarningsText = (TextView) earningsView.findViewById(R.id.main_obd_tv_yesterday_earnings);
		monthEarningsText = (TextView) earningsView.findViewById(R.id.main_obd_tv_this_month_earnings);
		longDrivingText = (TextView) earningsView
				.findViewById(R.id.main_obd_in_earnings_rb_main_obd_in_earnings_tv_long_driving);
		anxiousTurnBrakeText = (TextView) earningsView
				.findViewById(R.id.main_obd_in_earnings_rb_main_obd_in_earnings_tv_Anxious_Turn_and_Anxious_Brake);
		mileageText = (TextView) earningsView
				.findViewById(R.id.main_obd_in_earnings_rb_main_obd_in_earnings_tv_Mileage);
		yesterdayEvaluationIcon = (IconTextView)earningsView.findViewById(R.id.main_obd_in_earnings_tv_Evaluation_yesterday);
		drivesWearilyIcon = (IconTextView) earningsView
				.findViewById(R.id.main_obd_in_earnings_rb_main_obd_in_earnings_tv_Evaluation_DrivesWearily);
		distanceControlIcon = (IconTextView) earningsView
				.findViewById(R.id.main_obd_in_earnings_rb_main_obd_in_earnings_tv_Evaluation_DistanceControl);
		initiativeSafeIcon = (IconTextView) earningsView
				.findViewById(R.id.main_obd_in_earnings_rb_main_obd_in_earnings_tv_Evaluation_InitiativeSafe);
		
		startSwitch = (CheckBox) detectionView.findViewById(R.id.obd_in_detection_cb_StartSwitch);
		shockSwitch = (CheckBox) detectionView.findViewById(R.id.obd_in_detection_cb_ShockSwitch);
		moveSwitch = (CheckBox) detectionView.findViewById(R.id.obd_in_detection_cb_MoveSwitch);
		bindText = (TextView) detectionView.findViewById(R.id.obd_in_detection_tv_bind);
		
		engineStatusText = (TextView) detectionView.findViewById(R.id.obd_in_detection_tv_EnginStatus);
		electricStatusText = (TextView) detectionView.findViewById(R.id.obd_in_detection_tv_ElectricStatus);
		oilStatusText = (TextView) detectionView.findViewById(R.id.obd_in_detection_tv_OilStatus);
		safeStatusText = (TextView) detectionView.findViewById(R.id.obd_in_detection_tv_SafeStatus);
		detectionText = (TextView) detectionView.findViewById(R.id.obd_in_detection_tv_Text);
		distanceIcon = (IconTextView) detectionView.findViewById(R.id.obd_in_detection_tv_Distance);
		obdNumberText = (TextView) detectionView.findViewById(R.id.obd_in_detection_obdNum);
		partsText = (TextView) detectionView.findViewById(R.id.obd_in_detection_tv_parts);
		startDetectionText = (TextView) detectionView.findViewById(R.id.obd_in_detection_start_tv_StartDetection);
		startDetectionText.setTag(0);
		detectionProgress = (ProgressBar) detectionView.findViewById(R.id.obd_in_detection_pb);
		findCarLayout = (RelativeLayout) detectionView.findViewById(R.id.obd_in_detection_rl_findMyCar);
		
		Bitmap bindBmp = IntentHelper.loadAssetBitmap(activity, "main_obd_bind_bg.png");
		// When the loader returns null, the bind image keeps whatever the layout gives it.
		if (bindBmp != null)
		{
			((ImageView)findViewById(R.id.imgMainOBDBind)).setImageBitmap(bindBmp);
		}
		
		findViewById(R.id.imgOBDBind).setOnClickListener(navClickListener);
		findViewById(R.id.imgOBDBuy).setOnClickListener(navClickListener);
		findViewById(R.id.imgOBDMore).setOnClickListener(navClickListener);
		findViewById(R.id.obd_rel_CarInfo).setOnClickListener(navClickListener);
		earningsChart = (LineChart) findViewById(R.id.chartEarnings);
		earningsChart.setNoDataText("暂无历史收益");
		RefreshFlags.obdRefresh = true;
	}

	/**
	 * Runs after onCreate and on every return to the screen; refreshCarInfo uses the flag to
	 * decide whether there is anything to do.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		refreshCarInfo();
	}

	@Override
	protected void onDestroy()
	{
		// A detection still running ends with the screen.
		tickHandler.removeCallbacks(tickRunnable);
		pollHandler.removeCallbacks(pollRunnable);
		super.onDestroy();
	}
	
	public void clearTroubles()
	{
		AsyncTaskUtils.doAsync(new TroubleClearCallEarliest(this),
				new TroubleClearCallable(this),
				new TroubleClearCallback(this));
	}
	
}

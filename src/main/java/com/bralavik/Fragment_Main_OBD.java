/*
 * Hosts the car guard dashboard as a fragment. onCreateView finds the earnings and detection
 * panels and sets the refresh flag, and onResume then calls refreshCarInfo, which shows either the
 * bind panel or the dashboard and starts the loads. Each load is an AsyncTaskUtils chain of
 * prepare, task and callback objects that get this fragment and write its package-visible fields.
 * A detection sends an exam request and then runs a one-second ticker and five-second result polls
 * on two handlers, which share checkStep, pollCount and keepPolling.
 */
package com.bralavik;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.joanzapata.iconify.widget.IconTextView;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.FragmentBase;
import com.bralavik.utils.ImageConfig;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;
import com.bralavik.utils.RefreshViewHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * OBD guard tab: the same dashboard as Activity_OBD (earnings, trips, detection and alarm
 * switches) hosted as a fragment, with pull-to-refresh.
 */
public class Fragment_Main_OBD extends FragmentBase {

	/**
	 * Set from the activity in onCreateView, so it is null until the view exists.
	 */
	Context appContext;

	/**
	 * refreshCarInfo shows obdInfoView or bindLayout, never both: the dashboard when a guard code
	 * is bound, the bind panel when it is not.
	 */
	private View obdInfoView;
	private View bindLayout;
	/**
	 * The two tab contents; the onCreateView lookups for the earnings and detection widgets search
	 * only inside these panels.
	 */
	View earningsPanel;
	View detectionPanel;
	IconTextView earningsTab;
	IconTextView detectionTab;
	PtrFrameLayout refreshLayout;

	private ImageView carBrandImage;
	private TextView carNameText;
	private TextView obdNumberText;
	private TextView bindText;
	private View findCarLayout;

	// 收入
	JSONObject obdData;
	JSONArray incomeData;
	JSONObject drivingData;
	TextView incomeText;
	TextView monthIncomeText;
	TextView drivingTimeText;
	TextView mileageText;
	TextView brakeText;
	IconTextView finalScoreText;
	IconTextView wearilyText;
	IconTextView distanceText;
	IconTextView initiativeText;
	LinearLayout drivingListLayout;
	View drivingItemView;

	LineChart incomeChart;
	LineDataSet incomeDataSet;
	LineData incomeLineData;
	ArrayList<String> xLabels = new ArrayList<String>();
	ArrayList<Entry> yEntries = new ArrayList<Entry>();
	String reportDay;
	String income;

	// 车检
	TextView engineStatusText;
	TextView electricStatusText;
	TextView oilStatusText;
	TextView safeStatusText;
	IconTextView locationText;
	CheckBox startSwitch;
	CheckBox shockSwitch;
	CheckBox moveSwitch;
	TextView examButton;
	TextView checkingText;
	ProgressBar checkingProgress;
	/** The car's position from Car_Status, for find-my-car. */
	double latitude;
	double longitude;

	JSONObject examResponse;
	JSONObject examResultResponse;
	/** Ticker step into IntentHelper.textItems; 100 ends the ticker at its next step. */
	int checkStep = 0;
	/**
	 * Reset to 0 together with checkStep at the start of each detection.
	 */
	int pollCount = 0;
	boolean keepPolling = false;
	/**
	 * Each handler binds to the looper of the thread that creates the fragment, so the ticker and
	 * the polls run on that thread.
	 */
	Handler countdownHandler = new Handler();
	Handler pollHandler = new Handler();
	/**
	 * The same Runnable objects are posted every time, so one removeCallbacks call per handler
	 * with these objects stops them.
	 */
	final Runnable countdownTask = new ExamCountdownTask(this);
	final Runnable pollTask = new ExamPollTask(this);

	/**
	 * A single listener serves the tabs, the bind, buy and more images, the car row, find-car,
	 * bind text and the exam button, and tells them apart inside.
	 */
	private View.OnClickListener clickListener = new MainObdClickListener(this);
	private View.OnClickListener switchClickListener = new SwitchClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself.
		final View rootView = inflater.inflate(R.layout.main_obd, container, false);

		initCommonViews(rootView);
		appContext = activity.getApplicationContext();

		earningsTab = (IconTextView) rootView.findViewById(R.id.txtMenuEarnings);
		detectionTab = (IconTextView) rootView.findViewById(R.id.txtMenuDetection);
		earningsTab.setOnClickListener(clickListener);
		detectionTab.setOnClickListener(clickListener);
		obdInfoView = rootView.findViewById(R.id.vOBDInfo);
		bindLayout = rootView.findViewById(R.id.vOBDBind);
		earningsPanel = rootView.findViewById(R.id.vTempEarnings);
		detectionPanel = rootView.findViewById(R.id.vTempDetection);
		drivingListLayout = (LinearLayout) rootView.findViewById(R.id.linDrivingList);
		carBrandImage = (ImageView) rootView.findViewById(R.id.obd_imgCurrentCarBrand);
		carNameText = (TextView) rootView.findViewById(R.id.obd_txtCurrentCarName);

		// These ids must lie inside the earnings panel's layout, or findViewById returns null.
		incomeText = (TextView) earningsPanel.findViewById(R.id.main_obd_tv_yesterday_earnings);
		monthIncomeText = (TextView) earningsPanel.findViewById(R.id.main_obd_tv_this_month_earnings);
		drivingTimeText = (TextView) earningsPanel
				.findViewById(R.id.main_obd_in_earnings_rb_main_obd_in_earnings_tv_long_driving);
		brakeText = (TextView) earningsPanel
				.findViewById(R.id.main_obd_in_earnings_rb_main_obd_in_earnings_tv_Anxious_Turn_and_Anxious_Brake);
		mileageText = (TextView) earningsPanel
				.findViewById(R.id.main_obd_in_earnings_rb_main_obd_in_earnings_tv_Mileage);
		finalScoreText = (IconTextView) earningsPanel.findViewById(R.id.main_obd_in_earnings_tv_Evaluation_yesterday);
		wearilyText = (IconTextView) earningsPanel
				.findViewById(R.id.main_obd_in_earnings_rb_main_obd_in_earnings_tv_Evaluation_DrivesWearily);
		distanceText = (IconTextView) earningsPanel
				.findViewById(R.id.main_obd_in_earnings_rb_main_obd_in_earnings_tv_Evaluation_DistanceControl);
		initiativeText = (IconTextView) earningsPanel
				.findViewById(R.id.main_obd_in_earnings_rb_main_obd_in_earnings_tv_Evaluation_InitiativeSafe);

		// As above, but these ids are looked up inside the detection panel.
		startSwitch = (CheckBox) detectionPanel.findViewById(R.id.obd_in_detection_cb_StartSwitch);
		shockSwitch = (CheckBox) detectionPanel.findViewById(R.id.obd_in_detection_cb_ShockSwitch);
		moveSwitch = (CheckBox) detectionPanel.findViewById(R.id.obd_in_detection_cb_MoveSwitch);
		bindText = (TextView) detectionPanel.findViewById(R.id.obd_in_detection_tv_bind);
		engineStatusText = (TextView) detectionPanel.findViewById(R.id.obd_in_detection_tv_EnginStatus);
		electricStatusText = (TextView) detectionPanel.findViewById(R.id.obd_in_detection_tv_ElectricStatus);
		oilStatusText = (TextView) detectionPanel.findViewById(R.id.obd_in_detection_tv_OilStatus);
		safeStatusText = (TextView) detectionPanel.findViewById(R.id.obd_in_detection_tv_SafeStatus);
		locationText = (IconTextView) detectionPanel.findViewById(R.id.obd_in_detection_tv_Distance);
		obdNumberText = (TextView) detectionPanel.findViewById(R.id.obd_in_detection_obdNum);
		checkingText = (TextView) detectionPanel.findViewById(R.id.obd_in_detection_tv_parts);
		examButton = (TextView) detectionPanel.findViewById(R.id.obd_in_detection_start_tv_StartDetection);
		// Tag 0: the next press starts a detection; tag 1: it clears the fault codes.
		examButton.setTag(0);
		checkingProgress = (ProgressBar) detectionPanel.findViewById(R.id.obd_in_detection_pb);
		findCarLayout = detectionPanel.findViewById(R.id.obd_in_detection_rl_findMyCar);

		// When the asset bitmap cannot be loaded, the layout's own image stays in place.
		Bitmap bindBmp = IntentHelper.loadAssetBitmap(activity, "main_obd_bind_bg.png");
		if (bindBmp != null) {
			((ImageView) rootView.findViewById(R.id.imgMainOBDBind)).setImageBitmap(bindBmp);
		}
		rootView.findViewById(R.id.imgOBDBind).setOnClickListener(clickListener);
		rootView.findViewById(R.id.imgOBDBuy).setOnClickListener(clickListener);
		rootView.findViewById(R.id.imgOBDMore).setOnClickListener(clickListener);
		rootView.findViewById(R.id.obd_rel_CarInfo).setOnClickListener(clickListener);
		incomeChart = (LineChart) rootView.findViewById(R.id.chartEarnings);
		// The chart shows this text while it has no data set.
		incomeChart.setNoDataText("暂无历史收益");

		refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptrPullToRefresh);
		RefreshViewHelper.setupRefreshHeader(activity, refreshLayout);
		// Pull-to-refresh goes through OBDRefreshHandler, which gets this fragment.
		refreshLayout.setPtrHandler(new OBDRefreshHandler(this));

		// The new view is empty, so the next resume loads everything.
		RefreshFlags.obdRefresh = true;
		return rootView;
	}

	@Override
	public void onResume() {
		// Every resume tries a refresh, but refreshCarInfo does work only while
		// RefreshFlags.obdRefresh is set.
		super.onResume();
		refreshCarInfo();
	}

	/**
	 * Shows the bind panel for a car without a guard, else the dashboard and loads its data.
	 * Runs only while RefreshFlags.obdRefresh is set and a network is there.
	 */
	final void refreshCarInfo() {
		// The network check always runs first. Without a network the dialog shows and the flag
		// stays set, so a later resume tries again.
		if (!IntentHelper.checkNetworkOrShowDialog(context) || !RefreshFlags.obdRefresh) {
			return;
		}
		// A carId of 0 or below means there is no car. The flag is not cleared, so this toast
		// comes back on every resume until a car exists.
		if (CarInfo.carId <= 0) {
			CommonUtils.showToask(context, "没有车辆信息，去添加");
			return;
		}
		// Cleared only after both checks pass, so later resumes reload only once something sets
		// the flag again.
		RefreshFlags.obdRefresh = false;
		IntentHelper.displayImage(false, CarInfo.brandPhoto, carBrandImage, ImageConfig.carBrand, -1, true);
		carNameText.setText(CarInfo.carName);
		// A null or empty obdCode means no guard is bound. The car name and image are already set,
		// but no data loads.
		if (TextUtils.isEmpty(CarInfo.obdCode)) {
			bindLayout.setVisibility(View.VISIBLE);
			obdInfoView.setVisibility(View.GONE);
			return;
		}
		obdNumberText.setText("卫士编号：" + CarInfo.obdCode);
		bindLayout.setVisibility(View.GONE);
		obdInfoView.setVisibility(View.VISIBLE);
		// Selects the earnings tab through its click listener, the same way a tap would.
		earningsTab.performClick();
		reloadData();
		// These listeners are attached only once a guard is bound. Each refresh sets the same
		// listener objects again, which replaces them.
		moveSwitch.setOnClickListener(switchClickListener);
		shockSwitch.setOnClickListener(switchClickListener);
		startSwitch.setOnClickListener(switchClickListener);
		findCarLayout.setOnClickListener(clickListener);
		bindText.setOnClickListener(clickListener);
		examButton.setOnClickListener(clickListener);
	}

	/** Loads the status and evaluation, the income chart and the trip list. */
	final void reloadData() {
		// Three chains start here: status and evaluation, the income chart, and the trip list.
		// Nothing orders their callbacks against each other.
		refreshStatus();
		AsyncTaskUtils.doAsync(new OBDLoadStartCallback(this),
				new OBDIncomeLoader(this),
				new IncomeChartCallback(this));
		AsyncTaskUtils.doAsync(new DrivingListPrepare(this),
				new DrivingListTask(this),
				new MainObdDrivingListCallback(this));
	}

	final void refreshStatus() {
		AsyncTaskUtils.doAsync(new MainObdEarliestCallback(this),
				new MainObdLoadTask(this),
				new OBDDataCallback(this));
	}

	/**
	 * switchId tells AlarmSwitchTask which alarm to change, and the callback gets the button and
	 * the state that was asked for.
	 */
	final void setAlarmSwitch(int switchId, CompoundButton button, boolean checked) {
		AsyncTaskUtils.doAsync(new EmptyPrepare(this),
				new AlarmSwitchTask(this, switchId),
				new MainObdAlarmSwitchCallback(this, button, checked));
	}

	/**
	 * Sends the exam request; the button stays disabled until the ticker ends. ExamDoneCallback
	 * then calls startChecking.
	 */
	final void startDetection() {
		examButton.setText("正在\n检测");
		examButton.setClickable(false);
		checkingProgress.setVisibility(View.VISIBLE);
		checkingText.setVisibility(View.VISIBLE);
		// Both counters start again at zero, so a new detection does not carry over steps or polls
		// from an earlier one.
		checkStep = 0;
		pollCount = 0;
		AsyncTaskUtils.doAsync(new ExamStartPrepare(this),
				new ExamRequestTask(this),
				new ExamDoneCallback(this));
	}

	/** Starts the part-name ticker (every second) and the result polls (every 5 s). */
	final void startChecking() {
		// Each handler gets a single post here: the first tick after 1000 ms and the first poll
		// after 5000 ms. Any further runs are up to the tasks.
		countdownHandler.postDelayed(countdownTask, 1000L);
		pollHandler.postDelayed(pollTask, 5000L);
	}

	/** Clears the fault codes found by the last detection. */
	final void clearTroubles() {
		AsyncTaskUtils.doAsync(new ClearPrepare(this),
				new TroubleClearTask(this),
				new ClearDoneCallback(this));
	}
}

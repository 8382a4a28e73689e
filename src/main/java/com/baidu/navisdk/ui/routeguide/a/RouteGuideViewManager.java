/*
 * Holds one shared manager for the route-guidance screen: its sub-views, its dialogs, and a
 * handler that runs timed work. initViews must run first. It stores the activity, that activity's
 * application context and the container, and builds the five views that most later methods forward
 * to. The overlay, detail and HUD views are built on demand instead. Most public methods pass a
 * Bundle, flag or command to one view after a null check, and the dialog methods also check that
 * the activity is present and not finishing. destroyInstance runs releaseViews and clears the
 * singleton, so the next getInstance builds a fresh manager.
 */
package com.baidu.navisdk.ui.routeguide.a;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.ContinueNaviHistoryHelper;
import com.baidu.navisdk.ui.routeguide.model.RGHUDDataModel;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.ui.routeguide.subview.E;
import com.baidu.navisdk.ui.routeguide.subview.L;
import com.baidu.navisdk.ui.routeguide.subview.c$b;
import com.baidu.navisdk.ui.routeguide.subview.r;
import com.baidu.navisdk.ui.routeguide.subview.u;
import com.baidu.navisdk.ui.routeguide.subview.y;
import com.baidu.navisdk.ui.widget.BNCommonProgressDialog;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.ui.widget.NewerGuideDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.RoutePlanUtil;
import com.baidu.navisdk.util.logic.RoutePlanUtil$UnitLangEnum;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.bralavik.R;

public class RouteGuideViewManager {

	/**
	 * Application context taken in initViews. It is used for the history helper, node names and
	 * the compass update, and releaseViews sets it to null.
	 */
	Context context;
	
	private boolean navigating;

	/**
	 * volatile, so the double-checked locking in getInstance and destroyInstance sees a fully
	 * constructed instance written by another thread.
	 */
	private volatile static RouteGuideViewManager instance = null;

	/**
	 * Host activity that dialogs and some views are built on. Every dialog show or dismiss guard
	 * checks that it is non-null and not finishing.
	 */
	Activity activity;

	/**
	 * Parent group from initViews, passed to the constructors of the overlay, detail and HUD views
	 * when they are built later.
	 */
	private ViewGroup container; 
	/**
	 * Last value given to setDayMode, day by default. It is applied to the overlay and detail
	 * views when they are created after the call.
	 */
	private boolean dayMode = true;
	
	/**
	 * Records whether showHud or hideHud ran last, whether or not hudView exists. updateHudView
	 * acts only when this is true.
	 */
	private boolean hudActive;
	
	E guideView = null;

	com.baidu.navisdk.ui.routeguide.subview.c sideView = null;

	com.baidu.navisdk.ui.routeguide.subview.i trafficView = null;

	r searchView = null;

	y voiceView = null;

	/**
	 * Built on the first showHudView call and cleared by releaseViews.
	 */
	private com.baidu.navisdk.ui.routeguide.subview.hud.a_2 hudView = null;

	/**
	 * Built by showOverlay and cleared by hideOverlay or releaseViews.
	 */
	private L overlayView = null;

	/**
	 * Built by hideDetailView and cleared by releaseDetailView or releaseViews.
	 */
	private u detailView = null;

	/**
	 * Countdown dialog from showTipDialog. Each new call dismisses the old one before building its
	 * replacement.
	 */
	BNDialog tipDialog;
	private BNDialog confirmDialog;
	private BNDialog exitConfirmDialog;
	private com.baidu.navisdk.ui.routeguide.subview.b guideCallback;
	TextView tipTextView;
	/**
	 * Reset to 5 by showTipDialog and formatted into the tip text.
	 */
	int countdownSeconds = 5;
	private BNCommonProgressDialog progressDialog = null;
	private NewerGuideDialog newerGuideDialog;
	/**
	 * Receives message 1 from showTipDialog and the runnables posted by the schedule methods and
	 * startRouteGuide2.
	 */
	public Handler handler = new j(this);
	
	/**
	 * The same Runnable object is reused, so removing it before each post leaves at most one
	 * pending copy.
	 */
	final Runnable refreshTask = new p(this);

	private Runnable uiTask = new f(this);
	private Runnable delayedTask = new g(this);
	private Runnable countdownTask = new h(this);
	/**
	 * Registered on sideView at the end of initViews.
	 */
	public c$b viewListener = new i(this);

	/**
	 * 单例工具方法
	 */
	public static RouteGuideViewManager getInstance() {
		// The check outside the lock skips locking once the instance exists. The check inside
		// stops two threads that both saw null from each creating an instance.
		if (null == instance) {
			synchronized (RouteGuideViewManager.class) {
				if (null == instance) {
					instance = new RouteGuideViewManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 销毁实例
	 */
	public static void destroyInstance() {
		// Views are released while the lock is held, and then the field is cleared so the next
		// getInstance builds a new manager.
		if (instance != null) {
			synchronized (RouteGuideViewManager.class) {
				if (instance != null) {
					instance.releaseViews();
					instance = null;
				}
			}
		}
	}

	/**
	 * 释放UI相关资源
	 */
	private void releaseViews() {
		// Each view gets its own call before its reference is dropped. voiceView is only dropped.
		if (null != guideView) {
			guideView.c();
			guideView = null;
		}

		if (null != trafficView) {
			trafficView.f();
			trafficView = null;
		}

		if (null != searchView) {
			searchView.f();
			searchView = null;
		}

		if (null != voiceView) {
			voiceView = null;
		}

		if (overlayView != null) {
			overlayView.c();
			overlayView = null;
		}
		
		guideCallback = null;

		// Dialogs are dismissed only while the activity is alive, because dismissing after its
		// window is gone can throw. Exceptions from tipDialog are swallowed.
		if (tipDialog != null && activity != null && !activity.isFinishing()) {
			try {
				tipDialog.dismiss();
			} catch (Exception e) {
			}
			tipDialog = null;
		}
		// tipDialog and tipTextView are cleared even if the activity is finishing, while
		// confirmDialog and progressDialog keep their references in that case.
		tipDialog = null;
		tipTextView = null;

		if (confirmDialog != null && activity != null && !activity.isFinishing()) {
			if (confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
			confirmDialog = null;
		}

		if (progressDialog != null && activity != null && !activity.isFinishing()) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}

		if (hudView != null) {
			hudView.f();
			hudView = null;
		}
		hudView = null;

		if (null != newerGuideDialog && null != activity && !activity.isFinishing()) {
			newerGuideDialog.dismiss();
        }
		newerGuideDialog = null;

        if (detailView != null) {
            detailView.c();
            detailView = null;
        }

		// Cleared last because the dialog guards above still read activity.
		activity = null;
		context = null;
	}

	/**
	 * 取消退出tips
	 */
	final void dismissTipDialog() {
		// Dismisses only while showing and while the activity is alive, and logs any exception.
		// The reference is cleared only inside the outer guard.
		if (tipDialog != null && activity != null && !activity.isFinishing()) {
			if (tipDialog.isShowing()) {
				try {
					tipDialog.dismiss();
				} catch (Exception e) {
					LogUtil.e("test", e.toString());
				}
			}
			tipDialog = null;
		}
	}

	/**
	 * 保存导航历史记录
	 */
	final void saveNavHistory() {

		// Replaces the stored history: it clears everything, then adds each node of sNavNodeList
		// from index 1 on, skipping index 0. A three-node list stores nodes 1 and 2, and a list of
		// zero or one nodes stores nothing.
		ContinueNaviHistoryHelper.getInstance(context).clearAllHistories();
		for (int i = 1; i < RoutePlanModel.sNavNodeList.size(); ++i) {
			ContinueNaviHistoryHelper.getInstance(context).addHistory(RoutePlanModel.sNavNodeList.get(i));
		}
	}

	// Maps a route guide turn icon to the icon shown on the HUD; unknown icons are kept.
    private int mapHudIcon(int routeGuideIcon) {
		// Branches compare resource ids in order and the first match wins. For example,
		// icon_point_normal becomes city_gridview_header_hotlist_name. Any id not listed,
		// including 0, is returned unchanged.
		int resid = routeGuideIcon;
		
		if (resid == R.drawable.icon_menu_user_c || resid == R.drawable.icon_off) {
			resid = R.drawable.chat_icon_voice3;
			
		} else if (resid == R.drawable.icon_on || resid == R.drawable.icon_order_comleted) {
			resid = R.drawable.chat_icon_voice4;
			
		} else if (resid == R.drawable.icon_order_comment || resid == R.drawable.icon_order_complete) {
			resid = R.drawable.chat_icon_voice5;
			
		} else if (resid == R.drawable.icon_order_finish || resid == R.drawable.icon_order_maintaince) {
			resid = R.drawable.chat_voice_right;
			
		} else if (resid == R.drawable.icon_point_normal) {
			resid = R.drawable.city_gridview_header_hotlist_name;
			
		} else if (resid == R.drawable.icon_redenvelope || resid == R.drawable.icon_redenvelope_rule_bottom) {
			// This pair and the icon_steward_contact pair both return the same id.
			resid = R.drawable.dialog_carmileage_km;
			
		} else if (resid == R.drawable.icon_star_all || resid == R.drawable.icon_store_open) {
			resid = R.drawable.dialog_close;
			
		} else if (resid == R.drawable.icon_star_half || resid == R.drawable.icon_star_hollow) {
			resid = R.drawable.dialog_maintenanceinfo_icon;
			
		} else if (resid == R.drawable.icon_steward_contact || resid == R.drawable.icon_store_closed) {
			resid = R.drawable.dialog_carmileage_km;
			
		} else if (resid == R.drawable.icon_weather_00 || resid == R.drawable.icon_weather_05) {
			resid = R.drawable.dialog_maintenanceinfo_num;
			
		} else if (resid == R.drawable.icon_weather_01 || resid == R.drawable.icon_weather_02) {
			resid = R.drawable.dialog_phone_edittext;
			
		} else if (resid == R.drawable.icon_weather_03 || resid == R.drawable.icon_weather_04) {
			resid = R.drawable.general;
			
		} else if (resid == R.drawable.icon_weather_07 || resid == R.drawable.icon_weather_12) {
			resid = R.drawable.general_t;
			
		} else if (resid == R.drawable.icon_weather_13 || resid == R.drawable.icon_weather_18) {
			resid = R.drawable.home_store_photo_default;
			
		} else if (resid == R.drawable.icon_weather_08 || resid == R.drawable.icon_weather_09) {
			resid = R.drawable.good;
			
		} else if (resid == R.drawable.icon_weather_10 || resid == R.drawable.icon_weather_11) {
			resid = R.drawable.good_t;
			
		} else if (resid == R.drawable.icon_weather_14 || resid == R.drawable.icon_weather_15) {
			resid = R.drawable.icon_001;
			
		} else if (resid == R.drawable.icon_weather_16 || resid == R.drawable.icon_weather_17) {
			resid = R.drawable.icon_002;
			
		} else if (resid == R.drawable.icon_order_delivery || resid == R.drawable.icon_order_estimate) {
			resid = R.drawable.chat_voice_left;
			
		} else if (resid == R.drawable.icon_order_pay || resid == R.drawable.icon_order_service) {
			resid = R.drawable.checkbox_changemyimg;
			
		} else if (resid == R.drawable.icon_weather_26 || resid == R.drawable.icon_weather_27) {
			resid = R.drawable.icon_003;
		}
		return resid;
	}

	/**
	 * These hooks have empty bodies, but onStartGuide is still called from startRouteGuide2.
	 */
	public void onPrepare() {
	}

	public void onEnter() {
	}

	public void onExit() {
	}

	public void onLeave() {
	}


	public void onStartGuide() {
	}

	public void onConfigurationChanged(Configuration configuration) {
		// While the state machine is in SpaceSearch, the search, HUD and side views are left
		// untouched and only the compass is moved.
		if (!"SpaceSearch".equals(RouteGuideFSM.getInstance().getCurrentState())) {
			if (null != searchView) {
				searchView.a(configuration);
			}

			// updateHudView acts only if hudActive is true and a HUD view exists.
			if ("HUD".equals(RouteGuideFSM.getInstance().getCurrentState())) {
				updateHudView();
			}

			if (null != sideView) {
				sideView.a(configuration);
			}
		}
		
		// Runs in every state, using the stored application context.
		BNavigator.getInstance().updateCompassLocation(context);
	}
	
	public void onExtraData(Bundle data) {
	}

	public void onStateCode(int code) {
	}

	public void initViews(Activity mActivity, ViewGroup mapViewGroup, MapGLSurfaceView mapView, com.baidu.navisdk.ui.routeguide.subview.b callback) {
		// Guide, search and voice views are built on the activity, while side and traffic views
		// get the application context.
		this.context = mActivity.getApplicationContext();
		this.activity = mActivity;
		this.container = mapViewGroup;
		this.guideCallback = callback;
		
		guideView = new E(this.activity, mapViewGroup, callback);
		sideView = new com.baidu.navisdk.ui.routeguide.subview.c(this.context, mapViewGroup, callback);
		trafficView = new com.baidu.navisdk.ui.routeguide.subview.i(this.context, mapViewGroup, callback);
		searchView = new r(this.activity, mapViewGroup, callback);
		voiceView = new y(this.activity, mapView, callback);
		
		mapViewGroup.setOnTouchListener(new d(this));
		
		// Methods that call guideView, sideView or trafficView without a null check, such as
		// pauseGuideViews, pauseAllViews and refreshGuideView, need this method to have run first.
		sideView.a(viewListener);
	}

	public void speakText(String text) {
		// Exceptions from the voice view are swallowed, so a speech failure does not reach the
		// caller.
		try {
			if (null != voiceView) {
				voiceView.a(text);
			}
		} catch (Exception e) {
		}
	}

	public void setDayMode(boolean dayMode) {
		// Stored first, so overlay and detail views created later get the same mode.
		this.dayMode = dayMode;

		if (null != guideView) {
			guideView.a(this.dayMode);
		}
		
		if (null != trafficView) {
			trafficView.e(this.dayMode);
		}

		if (null != overlayView) {
			overlayView.b(this.dayMode);
		}
		
		if (null != detailView) {
		    detailView.a(this.dayMode);
        }
	}

	public boolean handleSearchAction(String type, String param) {

		// Returns the search view's answer, or false before initViews or after release.
		if (null != searchView) {
			return searchView.a(type, param);
		}
		return false;
	}

	public BNCommonProgressDialog showProgressDialog(String msg) {
		// One dialog is reused, and later calls only change its message.
		if (progressDialog == null) {
			progressDialog = new BNCommonProgressDialog(activity);
		}
		
		if (progressDialog != null) {
			progressDialog.setMessage(msg)
			.setCancelable(true);
		}

		// Not shown again if already visible. show is skipped when the activity is gone and its
		// exceptions are swallowed, but the dialog is returned in every case.
		if (!progressDialog.isShowing()) {

			if (activity != null && !activity.isFinishing()) {
				try {
					progressDialog.show();
				} catch (Exception e) {

				}
			}
		}
		return progressDialog;
	}

	public void dismissProgressDialog() {
		// Keeps the reference, so the next showProgressDialog reuses the same dialog.
		if (progressDialog != null && activity != null && !activity.isFinishing()) {
			progressDialog.dismiss();
		}
	}

	public void pauseGuideViews() {

		guideView.b();
		sideView.b();
	}
	
	public void setTrafficRefresh(boolean refresh) {
		
		if (null != trafficView) {
			trafficView.a(refresh);
		}
	}

	public void showOverlay() {
		// Built only once, with the stored dayMode applied right away. Later calls only repeat the
		// traffic view's a() call.
		if (overlayView == null) {
			overlayView = new L(activity, container, guideCallback);
			overlayView.a();
			overlayView.b(this.dayMode);
		}
		trafficView.a();
	}

	public void hideOverlay() {
		// Clearing the field lets the next showOverlay build a new overlay.
		if (overlayView != null) {
			overlayView.b();
			overlayView.c();
			overlayView = null;
		}
	}

	public void pauseOverlay() {
		if (overlayView != null) {
			overlayView.f();
		}
	}

	public void resumeOverlay() {
		if (overlayView != null) {
			overlayView.g();
		}
	}

	public void refreshGuideView() {
		guideView.f();
	}

	public void updateGuideViewState() {
		guideView.g();
	}

	public void refreshOverlay() {
		if (null != overlayView) {
			overlayView.h();
		}
	}

	public void updateGuideIndex(int index) {
		// An index of -1 is ignored, and any other index is passed boxed as an Integer.
		if (index != -1) {
			if (guideView != null) {
				guideView.a(Integer.valueOf(index));
			}
		}
	}

	public boolean isNavigating() {
		return navigating;
	}

	public void updateGuideData(Bundle bd) {
		if (guideView != null) {
			guideView.a(bd);
		}
	}

	public void showTipDialog() {
		// The countdown restarts at 5 on each call. pRGLocateMode equal to 2 picks one string
		// resource and any other value picks the other, with the count as the format argument.
		countdownSeconds = 5;
		tipTextView = (TextView) JarUtils.inflate(activity, 2130903047, null);
		String tip = JarUtils.getResources().getString(
				BNavConfig.pRGLocateMode == 2 ? 2131230763 : 2131230762, Integer.valueOf(countdownSeconds));
		tipTextView.setText(tip);
		// Any earlier tip dialog is dismissed before the field is replaced.
		dismissTipDialog();
		tipDialog = new BNDialog(activity)
				.enableBackKey(true)
				.setTitleText(JarUtils.getResources().getString(2131230727))
				.setContentMessage(tipTextView.getText().toString())
				.setFirstBtnText(JarUtils.getResources().getString(R.bool.abc_action_bar_expanded_action_views_exclusive))
				.setOnFirstBtnClickListener(new k(this));
		// BadTokenException is caught because show can fail when the activity's window is no
		// longer valid.
		if (!tipDialog.isShowing() && activity != null && !activity.isFinishing()) {
			try {
				tipDialog.show();
			} catch (WindowManager.BadTokenException e) {
				LogUtil.e("RouteGuide", "dialog show failed because activity is NOT running!");
			}
		}
		// Removing pending message 1 first leaves a single tick chain, whose first tick arrives
		// 1000 ms later.
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, 1000);
	}

	public void notifyExitDialogTimeOut() {
		if (null != guideCallback) {
			guideCallback.onExitDialogTimeOut();
		}
	}

	public void notifyExitDialogConfirm() {
		if (null != guideCallback) {
			guideCallback.onExitDialogConfirm();
		}
	}

	public void showExitDialog() {
		// Does nothing without an activity. The message text depends on pRGLocateMode being 2, as
		// in showTipDialog.
		if (activity != null) {
			confirmDialog = new BNDialog(activity)
					.enableBackKey(true)
					.setTitleText(JarUtils.getResources().getString(2131230727))
					.setContentMessage(
							BNavConfig.pRGLocateMode == 2 ?
							JarUtils.getResources().getString(2131230726) :
							JarUtils.getResources().getString(R.bool.abc_config_showMenuShortcutsWhenKeyboardPresent))
					.setSecondBtnText(JarUtils.getResources().getString(R.bool.abc_action_bar_expanded_action_views_exclusive))
					.setOnSecondBtnClickListener(new m(this))
					.setFirstBtnText(JarUtils.getResources().getString(2131230728))
					.setOnFirstBtnClickListener(new l(this));
			if (!confirmDialog.isShowing() && activity != null && !activity.isFinishing()) {
				confirmDialog.show();
			}
		}
	}

	public void showExitConfirmDialog() {
		// Built once and reused, and shown on every call while the activity is alive. show
		// failures are logged.
		if (exitConfirmDialog == null) {
			exitConfirmDialog = new BNDialog(activity)
					.setTitleText(JarUtils.getResources().getString(2131230727))
					.setContentMessage(JarUtils.getResources().getString(2131230751))
					.setFirstBtnText(JarUtils.getResources().getString(2131230752))
					.setOnFirstBtnClickListener(new o(this))
					.setSecondBtnText(JarUtils.getResources().getString(2131230728))
					.setOnSecondBtnClickListener(new n(this));
		}
		if (activity != null && !activity.isFinishing()) {
			try {
				exitConfirmDialog.show();
			} catch (Exception e) {
				LogUtil.e("RouteGuide", "dialog show failed because activity is NOT running!");
			}
		}
	}

	public void dismissExitConfirmDialog() {
		// The reference is cleared only inside the guard, so a finishing activity leaves the old
		// dialog cached for the next showExitConfirmDialog.
		if (exitConfirmDialog != null && activity != null && !activity.isFinishing()) {
			if (exitConfirmDialog.isShowing()) {
				exitConfirmDialog.dismiss();
			}
			exitConfirmDialog = null;
		}
	}

	public Bundle convertSimpleGuideToHud(Bundle bundle) {
		LogUtil.e("RouteGuide", "simpleGuideToHUD");
		// hud_remaindist is always set and hud_head_angle is always copied from the HUD model.
		// hud_resid and hud_nextroad are set only when the input has resid or road_name.
		Bundle bd = new Bundle();
		
		bundle.getInt("updatetype");
		
		// Bundle.getInt gives 0 when remain_dist is absent. The value is formatted into the buffer
		// with the ZH unit language.
		int remainDist = bundle.getInt("remain_dist");
		StringBuffer sb = new StringBuffer();
		RoutePlanUtil.formatDistance(remainDist, RoutePlanUtil$UnitLangEnum.ZH, sb);
		if (sb != null) {
			LogUtil.e("hud", "containKey RemainDist");
			bd.putString("hud_remaindist", sb.toString());
		}
		
		if (bundle.containsKey("resid")) {
			LogUtil.e("hud", "containKey ResId");
			int resId = bundle.getInt("resid");
			// The icon id passes through mapHudIcon, so ids it does not list keep their value.
			bd.putInt("hud_resid", mapHudIcon(resId));
		}
		
		if (bundle.containsKey("road_name")) {
			LogUtil.e("hud", "containKey RoadName");
			String nextRoadName = bundle.getString("road_name");
			bd.putString("hud_nextroad", nextRoadName);
		}
		
		RGHUDDataModel model = RGHUDDataModel.getInstance();
		// If the model's bundle lacks the key, Bundle.getString returns null and null is stored.
		Bundle hudHeadAngle = model.getData();
		bd.putString("hud_head_angle", hudHeadAngle.getString("hud_head_angle"));
		
		return bd;
	}

	public void updateHudData(Bundle bundle) {
		if (hudView != null) {
			hudView.a(bundle);
		}
	}

	public void startSideView() {
		if (sideView != null) {
			sideView.a();
		}
	}

	public void stopSideView() {
		if (sideView != null) {
			sideView.c();
		}
	}

	public void updateSideView(Bundle bundle) {
		if (sideView != null) {
			sideView.a(bundle);
		}
	}

	public void startSearchView() {
		if (searchView != null) {
			searchView.a();
		}
	}

	public void stopSearchView() {
		if (searchView != null) {
			searchView.c();
		}
	}

	public void updateSearchData(Bundle bd) {
		if (searchView != null) {
			searchView.a(bd);
		}
	}

	public void setOverlayState(int state) {
		if (overlayView != null) {
			overlayView.b(state);
		}
	}

	public void setOverlayVisible(boolean visible) {
		if (overlayView != null) {
			overlayView.a(visible);
		}
	}

	public void setNetRefreshInterval(int inteval) {
		if (trafficView != null) {
			trafficView.a(inteval);
		}
	}

	public void setNetRefreshEnabled(boolean enable) {
		if (BNavConfig.pRGNetRefreshEnable) {
			if (trafficView != null) {
				trafficView.b(enable);
			}
		}
	}

	public void setRoadConditionEnabled(boolean enable) {
		if (BNavConfig.pRGRoadConditionEnable) {
			if (trafficView != null) {
				trafficView.c(enable);
			}
		}
	}

	public void setTrafficLayerVisible(boolean visible) {
		if (trafficView != null) {
			trafficView.d(visible);
		}
	}

	public void setLocateEnabled(boolean enable) {
		if (trafficView != null) {
			trafficView.f(enable);
		}
	}

	public void updateVoiceProgress(int publicUsed, int totalUsed) {
		try {
			if (null != voiceView) {
				voiceView.a(publicUsed, totalUsed);
			}
		} catch (Exception e) {
		}
	}

	public boolean isHudShowing() {
		return hudActive;
	}

	public void hideHud() {
		// The flag changes even when no HUD view exists or the activity is finishing, so
		// isHudShowing reports the last requested state.
		if (null != hudView && null != activity && !activity.isFinishing()) {
			hudView.f();
		}
		this.hudActive = false;
	}

	public void showHud() {
		if (null != hudView && null != activity && !activity.isFinishing()) {
			hudView.a();
		}
		this.hudActive = true;
	}

	public void showRoutePlan() {
		if (null != guideCallback) {
			guideCallback.onMenuSelectedRoutePlan();
		}
	}

	public void showRouteDetail() {
		if (null != guideCallback) {
			guideCallback.onMenuSelectedRouteDetail();
		}
	}

	public void updateHudView() {
		if (hudActive && null != hudView) {
			hudView.c();
		}
	}

	public void showHudView() {
		// Only the first call builds and seeds the view, and later calls do nothing until
		// releaseViews clears it.
		if (hudView == null) {
			hudView = new com.baidu.navisdk.ui.routeguide.subview.hud.a_2(this.activity, container);
			
			Bundle sSimpleGuideBundle = RGSimpleGuideModel.sSimpleGuideBundle;
			// remain_dist is passed as the second argument and start_dist as the third, after the
			// type value 1.
			int totalDist = sSimpleGuideBundle.getInt("remain_dist");
			int remainDist = sSimpleGuideBundle.getInt("start_dist");
			Bundle simpleGuideData = RGSimpleGuideModel.getInstance().getData(1, totalDist, remainDist);
			Bundle bd = convertSimpleGuideToHud(simpleGuideData);
			
			// Goes through the singleton. When this object is the singleton, the call reaches
			// updateHudData on the hudView just built.
			RouteGuideViewManager.getInstance().updateHudData(bd);
		}
	}

	public void hideDetailView() {
		// Builds the detail view on the first call, calls a() and applies dayMode. Later calls do
		// nothing until releaseDetailView clears it.
		if (detailView == null) {
			detailView = new u(activity, container, guideCallback);
			detailView.a();
			detailView.a(dayMode);
		}
	}

	public void releaseDetailView() {
		if (detailView != null) {
			detailView.b();
			detailView.c();
			detailView = null;
		}
	}

	public void scheduleDelayedTask(int delayTime) {
		if (null != handler && null != delayedTask) {
			// Removing first means a second call pushes the run back rather than queuing a second
			// run. The delay is in milliseconds.
			handler.removeCallbacks(delayedTask);
			handler.postDelayed(delayedTask, delayTime);
		}
	}

	public void cancelDelayedTask() {
		if (null != handler && null != delayedTask) {
			handler.removeCallbacks(delayedTask);
		}
	}

	public void scheduleRefresh(int delayTime) {
		// The traffic a() and guide h() calls happen at once, and refreshTask then runs once after
		// delayTime ms.
		if (null != trafficView) {
			trafficView.a();
		}
		if (guideView != null) {
			guideView.h();
		}
		if (null != handler && null != refreshTask) {
			handler.removeCallbacks(refreshTask);
			handler.postDelayed(refreshTask, delayTime);
		}
	}

	public void cancelRefresh() {
		if ((null != handler) && (null != refreshTask)) {
			handler.removeCallbacks(refreshTask);
		}
	}

	public void refreshDetailView() {
		if (null != detailView) {
			detailView.f();
		}
	}

	public void runOnUi() {
		if ((null != handler) && (null != uiTask)) {
			// runOnUiThread runs uiTask at once when already on the UI thread and posts it
			// otherwise. It needs the activity set by initViews.
			activity.runOnUiThread(uiTask);
		}
	}

	public void refreshTrafficInfo() {
		if (null != trafficView) {
			trafficView.c();
		}
	}

	public void scheduleCountdown() {
		if (null != handler && null != countdownTask) {
			// Nothing is removed first, so two calls within 300 ms queue countdownTask twice.
			handler.postDelayed(countdownTask, 300);
		}
	}

	public void pauseAllViews() {
		// Same as pauseGuideViews, plus b() on trafficView.
		guideView.b();
		sideView.b();
		trafficView.b();
	}

	public void loadRouteGuide() {
		// The five values from b.a() go to getDataFromRouteResult in the order offsets, index,
		// md5, startX, startY.
		b routeEntry = b.a();
		int startX = routeEntry.b();
		int startY = routeEntry.c();
		int routeIndex = routeEntry.e();
		String md5 = routeEntry.f();
		int guideOffsets = routeEntry.d();
		
		RGSimpleGuideModel simpleGuideModel = RGSimpleGuideModel.getInstance();
		Bundle bd = simpleGuideModel.getDataFromRouteResult(guideOffsets, routeIndex, md5, startX, startY);
		
		// Merged into the shared static bundle, from which showHudView later reads remain_dist and
		// start_dist.
		RGSimpleGuideModel.sSimpleGuideBundle.putAll(bd);
        
		guideView.b(RGSimpleGuideModel.sSimpleGuideBundle);
		
		RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
		
		// startX and startY are also passed to updateVoiceProgress as its two counts.
		updateVoiceProgress(startX,startY);
		
		RoutePlanNode end = model.getEndNode();
		// The end node's name is spoken only when an end node exists.
		if (end != null) {
			String name = model.getNodeName(context, end, false);
			speakText(name);
		}
		
		// Replaces the static node list that saveNavHistory iterates.
		RoutePlanModel.sNavNodeList = model.getRouteInput();
		
		// Starts a new thread with a q built on this manager, and returns without waiting for it.
		new Thread(new q(this)).start();
		
	}
	
	public void startRouteGuide2() {
		// Calls the empty onStartGuide hook through the singleton and starts guidance on the route
		// guider. It then posts an e runnable 500 ms later, and any failure to post is logged.
		RouteGuideViewManager.getInstance().onStartGuide();
		BNRouteGuider.getInstance().startRouteGuide();
		
		try {
			handler.postDelayed(new e(this), 500);
		} catch (Exception e2) {
			LogUtil.e("test", e2.toString());
		}
	}
}

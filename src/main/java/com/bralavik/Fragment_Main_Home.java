/*
 * Drives the home tab. onCreateView binds the views, fills three ad images from
 * CityManager.cityJson, sizes the function tiles from the screen width and raises three
 * RefreshFlags. onResume and onHiddenChanged then call refreshHomeState, which consumes those
 * static flags: the red-envelope flag redraws the badge and caption at once, and the home-data
 * flag starts the HomeStartCallback, HomeDataCallable and HomeDataCallback chain. The listeners,
 * the message listener and the pager adapter each receive this fragment and work through its
 * package-visible fields.
 */
package com.bralavik;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.misadex.LCMessageListener;
import com.misadex.ChatManager;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.FragmentBase;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RedEnvelopeState;
import com.bralavik.utils.RefreshFlags;
import com.bralavik.utils.RoundProgressBar;
import com.bralavik.utils.UserInfo;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;
import java.util.List;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.module.Module_CircleImageView;
import koc.common.utils.CommonUtils;

import org.json.JSONObject;

public class Fragment_Main_Home extends FragmentBase {

	private static final String TAG = "Fragment_Main_Home";
	
	View storeGoView;
	View storeCallView;
	
	HomePagerAdapter storePagerAdapter;
	List<View> storePhotoViews;
	
	private View maintenanceView;
	private View redEnvelopePointView;
	View washView;
	
	private View storeInfoView;
	TextView storeDistanceText;
	TextView storeTotalCountText;
	TextView storePhoneText;
	
	Module_CircleImageView engineerAvatar;
	RoundProgressBar maintenanceProgressBar;
	View engineerDefaultView;
	View engineerView;
	View engineerContainerView;
	TextView maintenanceDateText;
	TextView maintenanceDayText;
	
	ViewPager storeViewPager;
	ImageView storePhotoDefault;
	
	private TextView redEnvelopeText;
	ImageView weatherIcon;
	TextView weatherText;
	TextView temperatureText;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// mainActivity stays null when the host is another activity, so any code using it must
		// allow for that.
		if (activity instanceof Activity_Main) {
			this.mainActivity = (Activity_Main) activity;
		}
		
	}
	
	Activity_Main mainActivity;
	
	boolean storeBound = false;
	
	private void refreshHomeState() {
		// Clearing the flag first makes each request one-shot. onCreateView raises it, so every
		// new view hierarchy redraws once.
		if (RefreshFlags.redEnvelopeNeedsRefresh) {
			RefreshFlags.redEnvelopeNeedsRefresh = false;

			// Because the badge is hidden before the availability test, it shows only while
			// RedEnvelopeState.available is true.
			redEnvelopePointView.setVisibility(View.GONE);
			if (RedEnvelopeState.available) {
				redEnvelopePointView.setVisibility(View.VISIBLE);
			}
			
			// The branches take precedence in order: usable count, then shareable count, then
			// availability or the wait. The "0" pattern drops decimals by rounding, so an amount
			// of 12.6 prints as "13 元可以使用".
			if(RedEnvelopeState.count > 0){
				redEnvelopeText.setText(new DecimalFormat("0").format(RedEnvelopeState.amount) 
						+" 元可以使用");
			}
			else if (RedEnvelopeState.shareCount > 0) {
				redEnvelopeText.setText(RedEnvelopeState.shareCount +" 个红包可以分享");
			}else{
				// String concatenation binds tighter than ?:, so the else branch is the day count
				// plus its suffix. For example, days 3 gives "3 天后可以再领".
				redEnvelopeText.setText(RedEnvelopeState.available?"可以领取新红包":""+RedEnvelopeState.days+" 天后可以再领");
			}
			
		}
		
		// Short-circuiting skips the network check unless a reload is pending. When offline, the
		// flag stays raised and the next resume or unhide tries again.
		if (RefreshFlags.homeDataNeedsRefresh && IntentHelper.checkNetworkOrShowDialog(context)) {
			RefreshFlags.homeDataNeedsRefresh = false;
			
			AsyncTaskUtils.doAsync(new HomeStartCallback(this),
					new HomeDataCallable(this),
					new HomeDataCallback(this));
			
		}
		
	}
	
	int serviceGrade = -1;
	
	/**
	 * Navigates from the position stored in UserInfo to the given point. The Baidu Map app is
	 * tried first. If it reports that it cannot navigate, both points are packed as JSON objects
	 * with lat and lon keys and passed to IntentHelper.launchNavigation; any exception there ends
	 * in a toast instead of propagating.
	 */
	public void startNavigation(double lat, double lon) {

		final LatLng startPoint = new LatLng(UserInfo.latitude, UserInfo.longitude);
		final LatLng endPoint = new LatLng(lat, lon);

		// 构建 导航参数
		NaviPara para = new NaviPara();
		para.startPoint = startPoint;
		para.startName = "开始";
		para.endPoint = endPoint;
		para.endName = "结束";

		try {
			BaiduMapNavigation.openBaiduMapNavi(para, activity);
		} catch (BaiduMapAppNotSupportNaviException e) {
			e.printStackTrace();

			try {
				final JSONObject start = new JSONObject();
				start.put("lat", UserInfo.latitude);
				start.put("lon", UserInfo.longitude);
				final JSONObject end = new JSONObject();
				// location is only an alias of endPoint, so the fallback's end point matches the
				// Baidu destination.
				LatLng location = endPoint;
				end.put("lon", location.longitude);
				end.put("lat", location.latitude);
				IntentHelper.launchNavigation(activity, start, end);
			} catch (Exception e2) {
				CommonUtils.showToask(context, "定位失败");
			}
		}
		
	}

	/**
	 * scanClickListener also serves the maintenance tile and the red-envelope module, and
	 * functionClickListener serves five tiles. Each listener must therefore tell its views apart
	 * by id.
	 */
	private View.OnClickListener scanClickListener = new HomeClickListener(this);
	private View.OnClickListener functionClickListener = new FunctionModuleClickListener(this);
	private View.OnClickListener storeClickListener = new StoreClickListener(this);
	private View.OnClickListener engineerClickListener = new EngineerClickListener(this);
	
	View.OnClickListener moduleShortcutClickListener = new ModuleShortcutClickListener(this);
	
	/**
	 * This listener is registered with ChatManager in onResume and removed in onPause.
	 */
	private LCMessageListener leanCloudListener = new MessageCountListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.main_home,
				container, false);

		initCommonViews(rootView);
		
		storePhotoDefault = (ImageView) rootView.findViewById(R.id.imgStorePhotoDefault);
		storeViewPager = (ViewPager) rootView.findViewById(R.id.vpStorePhoto);
		weatherIcon = (ImageView) rootView.findViewById(R.id.imgFunctionModule_Weather_Icon);
		weatherText = (TextView) rootView.findViewById(R.id.txtFunctionModule_Weather);
		temperatureText = (TextView) rootView.findViewById(R.id.txtFunctionModule_Temperature);
		redEnvelopeText = (TextView) rootView.findViewById(R.id.txtFunctionModule_RedEnvelope_Text);
		
		washView = rootView.findViewById(R.id.relFunctionModule_Wash);
		maintenanceView = rootView.findViewById(R.id.relFunctionModule_Maintenance);
		// tyreView holds the Beautify tile; the Tyre tile is looked up separately below.
		final View tyreView = rootView.findViewById(R.id.relFunctionModule_Beautify);
		redEnvelopePointView = rootView.findViewById(R.id.vRedEnvelopePoint);
		
		storeInfoView = rootView.findViewById(R.id.linStoreInfo);
		// The store info row uses the shortcut listener, while the go and call rows share
		// storeClickListener.
		storeInfoView.setOnClickListener(moduleShortcutClickListener);
		storeGoView = rootView.findViewById(R.id.linStoreGo);
		storeGoView.setOnClickListener(storeClickListener);
		storeCallView = rootView.findViewById(R.id.linStoreCall);
		storeCallView.setOnClickListener(storeClickListener);

		storeDistanceText = (TextView) rootView.findViewById(R.id.txtStoreDistanceText);
		storeTotalCountText = (TextView) rootView.findViewById(R.id.txtStoreTotalCount);
		storePhoneText = (TextView) rootView.findViewById(R.id.txtStorePhone);
		
		rootView.findViewById(R.id.linScanQRCode).setOnClickListener(scanClickListener);
		washView.setOnClickListener(functionClickListener);
		// This is the same view as maintenanceView. It gets the scan listener, not the function
		// listener.
		rootView.findViewById(R.id.relFunctionModule_Maintenance).setOnClickListener(scanClickListener);
		maintenanceDateText = (TextView) rootView.findViewById(R.id.txtMaintenance_Date);
		maintenanceDayText = (TextView) rootView.findViewById(R.id.txtMaintenance_Day);
		rootView.findViewById(R.id.linFunctionModule_RedEnvelope).setOnClickListener(scanClickListener);
		tyreView.setOnClickListener(functionClickListener);
		rootView.findViewById(R.id.relFunctionModule_Tyre).setOnClickListener(functionClickListener);
		rootView.findViewById(R.id.relFunctionModule_Paint).setOnClickListener(functionClickListener);
		rootView.findViewById(R.id.relFunctionModule_Repair).setOnClickListener(functionClickListener);
		
		final ImageView ad1 = (ImageView) rootView.findViewById(R.id.imgAD1);
		final ImageView ad2 = (ImageView) rootView.findViewById(R.id.imgAD2);
		final ImageView ad3 = (ImageView) rootView.findViewById(R.id.imgAD3);
		// cityJson must already hold an ADS object with AD1 to AD3 entries, because each
		// optJSONObject result is dereferenced directly.
		final JSONObject ads = CityManager.cityJson.optJSONObject("ADS");
		
		IntentHelper.displayImage(false,
				ads.optJSONObject("AD1").optString("Src"),
				ad1, CityManager.screenWidth, -1, true);
		IntentHelper.displayImage(false,
						ads.optJSONObject("AD2").optString("Src"),
						ad2, CityManager.screenWidth, -1, true);
		IntentHelper.displayImage(false,
				ads.optJSONObject("AD3").optString("Src"),
				ad3, CityManager.screenWidth, -1, true);
		
		// Each Target string is stored as its view's tag. This is how the single adClickListener
		// shared by all three images can tell which ad was tapped.
		ad1.setTag(ads.optJSONObject("AD1").optString("Target"));
		ad2.setTag(ads.optJSONObject("AD2").optString("Target"));
		ad3.setTag(ads.optJSONObject("AD3").optString("Target"));
		
		ad1.setOnClickListener(adClickListener);
		ad2.setOnClickListener(adClickListener);
		ad3.setOnClickListener(adClickListener);
		
		// All three flags are raised so that the first refreshHomeState after a new view redraws
		// the badge and reloads the data. homeNeedsRefresh is not read in this class.
		RefreshFlags.homeNeedsRefresh = true;
		RefreshFlags.homeDataNeedsRefresh = true;
		RefreshFlags.redEnvelopeNeedsRefresh = true;
		
		// The pager adapter is built here but is not attached to storeViewPager in this method.
		storePagerAdapter = new HomePagerAdapter(this);
		
		// One LayoutParams object is shared by wash and maintenance, so both get half of
		// CityManager.screenWidth as height; tyre gets a quarter, e.g. 800 gives 400 and 200.
		LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) washView.getLayoutParams();
		layoutParams.height = CityManager.screenWidth / 2;
		washView.setLayoutParams(layoutParams);
		maintenanceView.setLayoutParams(layoutParams);
		
		layoutParams = (android.widget.LinearLayout.LayoutParams) tyreView.getLayoutParams();
		layoutParams.height = CityManager.screenWidth / 4;
		tyreView.setLayoutParams(layoutParams);

		maintenanceProgressBar = (RoundProgressBar) rootView.findViewById(R.id.pbMaintenanceProgress);
		engineerContainerView = rootView.findViewById(R.id.relMainHomeEngineer);
		engineerAvatar = (Module_CircleImageView) rootView.findViewById(R.id.imgEngineer);
		// The avatar and its placeholder share engineerClickListener, so both lead to the same
		// handler.
		engineerAvatar.setOnClickListener(engineerClickListener);
		engineerDefaultView = rootView.findViewById(R.id.imgEngineerDefault);
		engineerDefaultView.setOnClickListener(engineerClickListener);
		engineerView = rootView.findViewById(R.id.relEngineer);
		
		
		return rootView;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
		// Fragments toggled with hide and show get no onResume, so refreshing here keeps the tab
		// current when it reappears.
		if (!hidden)
			refreshHomeState();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Clearing the static listener pairs with registering it in onResume, so messages reach
		// this fragment only while it is resumed.
		ChatManager.setMessageListener(null);
		TCAgent.onPageEnd(getActivity(), TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The conversation dot is set from the offline message count at each resume: zero hides
		// it, and any other count shows it.
		if (ChatManager.getInstance().getOfflineMessages().size() == 0)
			header.hideConversationPoint();
		else
			header.showConversationPoint();
			
		ChatManager.setMessageListener(leanCloudListener);
		refreshHomeState();
		TCAgent.onPageStart(getActivity(), TAG);
	}
	
}

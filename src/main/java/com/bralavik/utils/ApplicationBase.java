package com.bralavik.utils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.avos.avoscloud.AVOSCloud;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.misadex.ChatManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;

/**
 * 应用: sets up the icon font, the image loader, push and chat, and keeps the location up to
 * date (UserInfo and CityManager) through Baidu's location client and Android's location manager.
 */
public class ApplicationBase extends Application {

	/** 微信支付结果: 0 成功, 1 取消, -1 无 */
	public static int payResult = -1;

	public LocationClient locationClient;
	public LocationClientOption locationOption;
	public LocationManager locationManager;
	public LocationListener locationListener;
	public Location location;

	@Override
	public void onCreate() {
		super.onCreate();
		// 设备信息
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// These values are read once at start, so a later rotation does not update the sizes.
		CityManager.screenWidth = metrics.widthPixels;
		CityManager.screenHeight = metrics.heightPixels;
		CityManager.deviceName = Build.MODEL;
		CityManager.osVersion = Build.VERSION.RELEASE;
		try {
			// Flags 0 are enough, since only the version fields are used.
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			CityManager.versionName = packageInfo.versionName;
			CityManager.versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package cannot be looked up, the version fields keep whatever they
			// held.
			e.printStackTrace();
		}

		Iconify.with(new FontAwesomeModule());
		// Decodes are routed to the main thread through MainThreadImageDecoder; see that class for
		// why.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).imageDecoder(new MainThreadImageDecoder()).build());

		AVOSCloud.initialize(this, "YOUR_AVOS_APP_ID", "YOUR_AVOS_APP_KEY");
		PushAgent pushAgent = PushAgent.getInstance(this);
		pushAgent.setMessageHandler(new PushMessageHandler(this));
		pushAgent.setRegisterCallback(new UmengRegisterCallback(this));
		pushAgent.setUnregisterCallback(new UmengUnregisterCallback(this));
		// Listens for chat messages from the start, so none is missed before a chat screen opens.
		ChatManager.getInstance();

		// 百度定位: the first fix slows the scan, and the main screen keeps it running while shown.
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new BaiduLocationListener(this));
		locationOption = new LocationClientOption();
		locationClient.setLocOption(locationOption);
		locationClient.start();

		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		locationListener = new AppLocationListener(this);
		try {
			// getProviders(true) lists only the providers enabled now, so one switched on later is
			// not registered.
			for (String provider : locationManager.getProviders(true)) {
				// Each provider is asked for updates every 60 000 ms, with a minimum distance of 0
				// m.
				locationManager.requestLocationUpdates(provider, 60 * 1000, 0, locationListener);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}
}

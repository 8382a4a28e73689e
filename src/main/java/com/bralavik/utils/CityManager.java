package com.bralavik.utils;

import android.content.Intent;

import com.baidu.mapapi.model.LatLng;

import koc.common.utils.FileUtils;

import org.json.JSONObject;

public class CityManager {

	public static int currentPage = 0;
	public static String cityCode = "";
	public static String versionName = "";
	public static int versionCode = -1;
	public static String lastCarName = "";
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static boolean located = false;
	/** 所选城市与用户所在城市不同 */
	public static boolean hasCity = false;
	/** 城市ID */
	public static int cityId = -1;
	/** 城市名称 */
	public static String cityName = "";
	/** 城市纬度 */
	public static double cityLatitude = -1;
	/** 城市经度 */
	public static double cityLongitude = -1;
	public static JSONObject cityJson = new JSONObject();

	public static boolean locationReady = false;
	public static boolean navigationReady = false;
	public static Intent pendingIntent = null;

	/** 设备信息, reported when the app opens */
	public static String deviceName = "";
	public static String osVersion = "";

	private static JSONObject cityData = null;

	/**
	 * 获取城市数据
	 * @return JSONObject
	 */
	public static JSONObject getCityData(){
		// Loaded lazily once and cached for the process; if the file read returns null, every call
		// retries the read.
		if (cityData == null) {
			cityData = FileUtils.readFile_JSONObject(CachePaths.MAINTENANCE_INFO_JSON_PATH);
		}
		return cityData;
	}

	/**
	 * 通过ID获取城市
	 * @param cityId 城市ID
	 * @return JSONObject
	 */
	public static JSONObject getCityById(int cityId) {
		// City entries are keyed by the decimal string of the ID, so 12 looks up key "12". Without
		// the data file there is no city.
		JSONObject data = getCityData();
		return data == null ? null : data.optJSONObject(String.valueOf(cityId));
	}

	/**
	 * 应用城市信息
	 * @param json 城市Json数据
	 */
	public static void applyCity(JSONObject json) {
		CityManager.cityId = json.optInt("City_ID");
		CityManager.cityName = json.optString("City_Name");
		// When the chosen city is the user's own, the user's live position is used instead of the
		// city's stored centre.
		CityManager.hasCity = CityManager.cityId != UserInfo.cityId;
		if (CityManager.hasCity) {
			CityManager.cityLatitude = json.optDouble("Latitude");
			CityManager.cityLongitude = json.optDouble("Longitude");
		} else {
			CityManager.cityLatitude = UserInfo.latitude;
			CityManager.cityLongitude = UserInfo.longitude;
		}
		// Every listed screen is flagged stale so it reloads for the new city on its next show.
		RefreshFlags.homeDataNeedsRefresh = true;
		RefreshFlags.storeListNeedsRefresh = true;
		RefreshFlags.storeListChanged = true;
		RefreshFlags.activityListNeedsRefresh = true;
	}

	/**
	 * 获取位置
	 * @return LatLng
	 */
	public static LatLng getLatLng() {
		LatLng latLng = null;
		// Both coordinates are primitive doubles, so this constructor sees no null; the catch only
		// keeps the null default.
		try {
			latLng = new LatLng(cityLatitude, cityLongitude);
		} catch (NullPointerException e) {
		}
		return latLng;
	}
}

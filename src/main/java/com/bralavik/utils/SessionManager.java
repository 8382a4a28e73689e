/*
 * Manages the app's server session and the signed requests made with it, keeping all session state
 * in static fields. ensureSession registers the device, identified by resolveDeviceIdentity, at
 * RESPONSE_URL and stores the returned member id and authorisation code. buildAuthParams turns
 * these into mid, app_t and an MD5 sign, and postSigned merges caller values into those parameters
 * and posts them. Replies pass through clearSessionOnError, which drops the session on flag -1 so
 * the next request re-registers, and checkResponse turns replies into ReturnValue results.
 * openApp, loadUserInfo and loadRedPackageInfo are the signed calls that report launch data and
 * fill UserInfo, CarInfo and RedEnvelopeState.
 */
package com.bralavik.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import koc.common.utils.CommonUtils;
import koc.common.utils.HttpUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

/**
 * SessionManager
 * @description 会话管理器
 * */
public class SessionManager {

    /**
     * Cached device id, filled by resolveDeviceIdentity and saved under the identity preference;
     * buildAuthParams reads it directly when building the sign.
     */
    public static String deviceIdentity = null;

    /**
     * memberId
     * @description 会员ID
     * */
    private static int memberId = -1;

    /**
     * authCode
     * @description 授权码
     * */
    private static String authCode = null;

    /**
     * authInProgress
     * @description 授权状态
     * */
    private static boolean authInProgress = false;

    /**
     * sessionValid
     * @description 是否是Session
     * */
    private static boolean sessionValid = false;


    /**
     * checkResponse
     * @description  校验服务器返回的信息
     * */
    public static ReturnValue checkResponse(JSONObject data) {

        ReturnValue result = new ReturnValue();
        if (data == null) {
            result.HasError = true;
            // -9999 marks a null reply, which postSigned returns when there is no network, the
            // session fails or the request throws, so all three reach the user as the same network
            // message; ErrorInt is set only on this path.
            result.ErrorInt = -9999;
            result.ErrorCode = "-9999";
            result.Message = "当前网络状况不好，请稍后重试";
        } else {
            // Any flag other than the text "0" is an error, including a missing flag, which
            // optString reads as the empty string and so gives an empty ErrorCode; for example
            // {"flag":"-1","msg":"x"} gives ErrorCode "-1" and Message "x".
            if (!data.optString("flag").equals("0")) {
                result.HasError = true;
                result.ErrorCode = data.optString("flag");
                result.Message = data.optString("msg");
            }
        }
        return result;
    }

    /**
     * postSigned
     * @description  发送表单
     * */
    public static JSONObject postSigned(Context context, String url, ContentValues values) {

        // A null return here or below is not reported by this method; callers pass it to
        // checkResponse, which turns it into the -9999 error.
        if (!CommonUtils.checkNetState(context)) {
            return null;
        }
        ContentValues authParams = buildAuthParams(context);
        if (authParams == null) {
            return null;
        }

        // Caller values are copied over the auth parameters, so a caller key named mid, app_t or
        // sign overwrites the signed value; each value is sent in its string form, and a key that
        // fails is skipped after its stack trace is printed.
        if (values != null) {
            for (Map.Entry<String, Object> value : values.valueSet()) {
                String key = value.getKey();
                try {
                    authParams.put(key, values.getAsString(key));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        try {
            // Every signed reply goes through clearSessionOnError, so a flag of -1 invalidates the
            // session for the next call while still being returned, and the caller sees it as an
            // error through checkResponse.
            return clearSessionOnError(HttpUtils.GetJson(url, -1, -1, authParams));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * ensureSession
     * @description 保存会话
     * */
    public static synchronized boolean ensureSession(Context context) {

        // The fast path needs both a positive member id and a valid session; if the server returns
        // mid 0 or omits it (optInt gives 0), this check never passes and every signed request
        // registers again.
        if (memberId > 0 && sessionValid) {
            return true;
        }
        // Polls every 100 ms for at most 5000 ms, which is 50 sleeps, while the flag stays set; if
        // it is still set after that, the flag is cleared and this call registers by itself.
        if (authInProgress) {
            int elapsed = 0;
            while (authInProgress && elapsed < 5000) {
                int stepMs = 100;
                elapsed += stepMs;
                SystemClock.sleep(stepMs);
            }
            // Returns early only when the flag has cleared and the session became valid; otherwise
            // this call falls through to a new registration.
            if (!authInProgress && sessionValid) {
                return true;
            }
            if (authInProgress) {
                authInProgress = false;
            }
        }
        // Every exit below clears authInProgress again: on no network, on a failed reply and on
        // success.
        authInProgress = true;

        if (!CommonUtils.checkNetState(context)) {
            authInProgress = false;
            sessionValid = false;
            return false;
        }

        ContentValues params = new ContentValues();
        // equ_c carries the persisted device id, equ_t is fixed at 1 and app_t is the app type id;
        // the same device id later becomes part of the sign.
        String deviceId = resolveDeviceIdentity(context);
        params.put("equ_c", deviceId);
        params.put("equ_t", 1);
        params.put("app_t", AppConstants.APP_TYPE_ID);

        // Sent unsigned, because the session being created is what supplies mid and auth_c.
        JSONObject authData = HttpUtils.GetJson(ApiUrls.RESPONSE_URL, 5, 3, params);
        ReturnValue authCheck = checkResponse(authData);
        if (authCheck.HasError) {
            authInProgress = false;
            sessionValid = false;
            return false;
        }

        // A reply with flag 0 but no auth_c leaves authCode as the empty string, since optString
        // returns that for a missing key.
        memberId = authData.optInt("mid");
        authCode = authData.optString("auth_c");
        authInProgress = false;
        sessionValid = true;
        return true;
    }

    /**
     * openApp
     * @description 上报应用启动信息
     * */
    public static ReturnValue openApp(Context context) {

        // Values come from CityManager, so the coordinates sent are the city coordinates, which
        // follow the live position only while no city is chosen.
        ContentValues params = new ContentValues();
        params.put("equ_n", CityManager.deviceName);
        params.put("s_h", CityManager.screenHeight);
        params.put("s_w", CityManager.screenWidth);
        params.put("os_v", CityManager.osVersion);
        params.put("app_v", CityManager.versionName);
        params.put("app_vc", CityManager.versionCode);
        params.put("lon", CityManager.cityLongitude);
        params.put("lat", CityManager.cityLatitude);

        // A null reply, caused by no network or no session, becomes the -9999 error.
        JSONObject data = SessionManager.postSigned(context, ApiUrls.OPEN_URL, params);
        return checkResponse(data);
    }


    /**
     * clearSessionOnError
     * @description  清除Session
     * */
    private static JSONObject clearSessionOnError(JSONObject data) {

        if (data == null) {
            return null;
        }
        // Only the flag text "-1" clears sessionValid; memberId and authCode remain, but
        // ensureSession's fast path then fails and the next signed request registers again.
        String flag = data.optString("flag");
        if (flag.equals("-1")) {
            sessionValid = false;
        }
        return data;
    }

    /**
     * loadUserInfo
     * @description  加载用户信息
     * */
    public static ReturnValue loadUserInfo(Context context) {

        JSONObject data = SessionManager.postSigned(context, ApiUrls.USER_INFO_URL, null);
        ReturnValue result = checkResponse(data);
        // UserInfo is filled only after checkResponse passes and the data object exists; a missing
        // data object gives the -100 format error.
        if (!result.HasError){
            JSONObject userInfo = data.optJSONObject("data");
            if (userInfo == null) {
                result.HasError = true;
                result.ErrorCode = "-100";
                result.Message = "数据格式出错，请与管理员联系";
            } else {
                UserInfo.userId = userInfo.optInt("User_ID", -1);
                UserInfo.createDate = userInfo.optString("Create_Date");
                UserInfo.phone = userInfo.optString("Phone");
                UserInfo.nickName = userInfo.optString("NickName");
                UserInfo.gender = userInfo.optInt("Gender", -1);
                UserInfo.provinceId = userInfo.optInt("Province_ID", -1);
                UserInfo.provinceName = userInfo.optString("Province_Name");
                UserInfo.cityId = userInfo.optInt("City_ID", -1);
                UserInfo.cityName = userInfo.optString("City_Name");
                UserInfo.countyId = userInfo.optInt("County_ID", -1);
                UserInfo.countyName = userInfo.optString("County_Name");
                UserInfo.email = userInfo.optString("Email");
                // Missing coordinates become -1, and these values also feed the CityManager city
                // coordinates below.
                UserInfo.latitude = userInfo.optDouble("Latitude", -1);
                UserInfo.longitude = userInfo.optDouble("Longitude", -1);
                UserInfo.engineerInfo = userInfo.optJSONObject("Engineer_Info");
                // Employee id becomes 0, not UserInfo's default of -1, when no engineer object is
                // present.
                UserInfo.employeeId = UserInfo.engineerInfo == null ? 0 : UserInfo.engineerInfo.optInt("Employee_ID");
                JSONObject carInfo = userInfo.optJSONObject("Car_Info");
                // UserInfo is already overwritten at this point, so a missing Car_Info returns the
                // -100 error but keeps the new user fields while leaving CarInfo and CityManager
                // unchanged.
                if (carInfo == null) {
                    result.HasError = true;
                    result.ErrorCode = "-100";
                    result.Message = "数据格式出错，请与管理员联系";
                } else {
                    CarInfo.loadFromJson(carInfo);
                    // reset runs after loadFromJson has raised its RefreshFlags. hasCity is
                    // cleared so the location listeners may again overwrite the city coordinates
                    // with live positions.
                    RefreshFlags.reset();
                    CityManager.hasCity = false;
                    CityManager.cityId = UserInfo.cityId;
                    CityManager.cityName = UserInfo.cityName;
                    CityManager.cityLatitude = UserInfo.latitude;
                    CityManager.cityLongitude = UserInfo.longitude;
                }
            }
        }
        return result;
    }

    /**
     * loadRedPackageInfo
     * @description  加载红包信息
     * */
    public static ReturnValue loadRedPackageInfo(Context context) {

        JSONObject data = SessionManager.postSigned(context, ApiUrls.USER_REDPACKAGE_INFO_URL, null);
        ReturnValue result = checkResponse(data);
        if (!result.HasError) {
            JSONObject packageInfo = data.optJSONObject("data");
            if (packageInfo == null) {
                result.HasError = true;
                result.ErrorCode = "-100";
                result.Message = "数据格式出错，请与管理员联系";
            } else {
                // available is true when Flag is 0 or missing, because optInt defaults to 0;
                // Redpackage_One defaults to 1, so redpackageOne is true only when the key is
                // present and equal to 0.
                RedEnvelopeState.available = packageInfo.optInt("Flag") == 0;
                RedEnvelopeState.shareUrl = packageInfo.optString("Share_Url");
                RedEnvelopeState.shareTitle = packageInfo.optString("Share_Title");
                RedEnvelopeState.shareText = packageInfo.optString("Share_Text");
                RedEnvelopeState.shareImage = packageInfo.optString("Share_Image");
                RedEnvelopeState.shareCount = packageInfo.optInt("Share_Count");
                RedEnvelopeState.days = packageInfo.optInt("Days");
                RedEnvelopeState.amount = packageInfo.optDouble("Amt");
                RedEnvelopeState.count = packageInfo.optInt("Count");
                RedEnvelopeState.redpackageOne = packageInfo.optInt("Redpackage_One", 1) == 0;
                RedEnvelopeState.message = packageInfo.optString("Message");
                // Six RefreshFlags entries are raised only after all red-envelope fields have been
                // copied.
                RefreshFlags.redPackageInfoDirty = true;
                RefreshFlags.redPackageDirty = true;
                RefreshFlags.listDirty = true;
                RefreshFlags.redEnvelopeNeedsRefresh = true;
                RefreshFlags.envelopeListDirty = true;
                RefreshFlags.redPackageShareDirty = true;
            }
        }
        return result;
    }

    /**
     * resolveDeviceIdentity
     * @description 获取设备信息
     * */
    private static String resolveDeviceIdentity(Context context) {

        // Lookup order is the cached field, then the identity preference, then the telephony
        // device id, then ANDROID_ID when the device id is null; if reading them throws, the value
        // becomes the empty string.
        if (deviceIdentity != null){
            return deviceIdentity;
        }
        SharedPreferences bindLoginPreFile = PreferenceManager.getDefaultSharedPreferences(context);
        deviceIdentity = bindLoginPreFile.getString("identity", null);
        // An empty stored value is treated the same as no stored value.
        if (deviceIdentity == null || deviceIdentity.equalsIgnoreCase("")) {
            TelephonyManager generalService = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                deviceIdentity = (generalService.getDeviceId() != null) ? generalService.getDeviceId() :
                        Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
            } catch (Exception ex) {
                deviceIdentity = "";
            }
            // 去除所有数字相同的设备编号
            Matcher matcher = Pattern.compile("^(\\d)\\1+$").matcher(deviceIdentity);
            // The pattern matches two or more copies of a single digit, such as "11111", while
            // "12121" does not match; such ids and empty ones are replaced by a random UUID.
            if (deviceIdentity.equalsIgnoreCase("") || matcher.find()) {
                deviceIdentity = UUID.randomUUID().toString();
            }
            // commit writes synchronously, so the chosen id is stored before it is used to
            // register or sign.
            bindLoginPreFile.edit().putString("identity", deviceIdentity).commit();
        }
        return deviceIdentity;
    }

    /**
     * buildAuthParams
     * @description 获取授权参数
     * */
    private static ContentValues buildAuthParams(Context context) {

        // A session is ensured first, so deviceIdentity and authCode have been set by
        // resolveDeviceIdentity and ensureSession before the sign is built.
        if (!ensureSession(context)) {
            return null;
        }
        ContentValues params = new ContentValues();
        params.put("mid", memberId);
        params.put("app_t", AppConstants.APP_TYPE_ID);
        // The sign is the MD5 of the device id and authorisation code joined by a pipe; for
        // example, device id abc with auth code xyz is hashed as "abc|xyz".
        params.put("sign", CommonUtils.MD5(deviceIdentity + "|" + authCode));
        return params;
    }
}

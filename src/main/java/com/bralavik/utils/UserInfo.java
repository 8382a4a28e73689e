/*
 * Holds the signed-in user's profile as static fields, with -1, the empty string and null meaning
 * unset. SessionManager.loadUserInfo fills them from the server, and both location listeners also
 * overwrite latitude and longitude with live positions.
 */
package com.bralavik.utils;

import org.json.JSONObject;

/**
 * UserInfo
 * @description 用户信息
 * */
public class UserInfo {

    public static int userId = -1;

    public static String createDate = "";

    public static String phone = "";

    public static String nickName = "";

    public static int gender = -1;

    public static int provinceId = -1;

    public static String provinceName = "";

    public static int cityId = -1;

    public static String cityName = "";

    public static int countyId = -1;

    public static String countyName = "";

    public static String email = "";

    public static double latitude = -1;

    public static double longitude = -1;

    public static int storeId = -1;

    /**
     * loadUserInfo sets this to 0, not -1, when there is no engineer object.
     */
    public static int employeeId = -1;

    public static JSONObject engineerInfo = null;

    public static JSONObject extraInfo = null;
}

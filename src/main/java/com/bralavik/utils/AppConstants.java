/*
 * Holds fixed application settings: the base address that ApiUrls prefixes to its relative
 * endpoints, storage names, and the app type id that SessionManager sends as app_t.
 */
package com.bralavik.utils;

/**
 * AppConstants
 * @description 全局常数类
 * */
public class AppConstants {

    public static final String MEDIA_DIR_NAME = "koc.media";

    public static final String FILES_DIR =  "koc.car/files/";

    public static final String DB_NAME = "db_koc_car";

    /**
     * Must keep its trailing slash, because ApiUrls appends paths that have none.
     */
    public static final String API_BASE_URL =  "https://cgi.vehicle-app.example/mobile/";

    public static final int CONFIG_VERSION = 1;

    public static final int APP_TYPE_ID = 120;

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}

/*
 * Holds the server endpoint addresses the app calls, each built by appending a relative path to
 * AppConstants.API_BASE_URL, which already ends with a slash. Because both parts are constant
 * strings, every field built from the base is a compile-time constant that the compiler copies
 * into calling classes, so changing the base address needs those classes rebuilt too.
 * SessionManager reads RESPONSE_URL to open a session, OPEN_URL to report launch details,
 * USER_INFO_URL to load the profile and car, and USER_REDPACKAGE_INFO_URL to load red-envelope
 * state. AREA_CITY_DATA_URL is the only entry that does not use the base.
 */
package com.bralavik.utils;

/**
 * ApiUrls
 * @description Url常量
 * */
public final class ApiUrls {
    /**
     * Paths are relative with no leading slash, since the base ends in one; a new entry should
     * follow the same form or the joined address gets a double slash.
     */
    public static final String USER_REDPACKAGE_GET_URL = AppConstants.API_BASE_URL + "user/redpackage_get";

    public static final String USER_REDPACKAGE_LIST_URL = AppConstants.API_BASE_URL + "user/redpackage_list";

    public static final String USER_MY_URL = AppConstants.API_BASE_URL + "user/my";

    /**
     * The path repeats the user prefix as user/user_engineer_bind, so the constant name does not
     * mirror the path; keep the path text as written when renaming the constant.
     */
    public static final String USER_ENGINEER_BIND_URL = AppConstants.API_BASE_URL + "user/user_engineer_bind";

    public static final String USER_IM_CONVERSATION_INFO_URL = AppConstants.API_BASE_URL + "user/im/conversation_info";

    public static final String USER_IM_CONVERSATION_LIST_URL = AppConstants.API_BASE_URL + "user/im/conversation_list";

    public static final String COMMON_DETECTION_URL = AppConstants.API_BASE_URL + "common/detection";

    public static final String MAINTENANCE_LIST_URL = AppConstants.API_BASE_URL + "maintenance/list";

    public static final String MAINTENANCE_SCHEDULE_INFO_URL = AppConstants.API_BASE_URL + "maintenance/schedule_info";

    public static final String MAINTENANCE_INFO_URL = AppConstants.API_BASE_URL + "maintenance/info";

    public static final String MAINTENANCE_MERCHANDISE_LIST_URL = AppConstants.API_BASE_URL + "maintenance/merchandise_list";

    public static final String MAINTENANCE_MERCHANDISE_STOCK_INFO_URL = AppConstants.API_BASE_URL + "maintenance/merchandise_stock_info";

    public static final String MAINTENANCE_SUBMIT_URL = AppConstants.API_BASE_URL + "maintenance/submit";

    public static final String MAINTENANCE_INFO_DATA_URL = AppConstants.API_BASE_URL + "maintenance/info_data";

    public static final String ORDER_INFO_URL = AppConstants.API_BASE_URL + "order/info";

    public static final String ORDER_ORDER_INFO_URL = AppConstants.API_BASE_URL + "order/order_info";

    public static final String ORDER_LIST_URL = AppConstants.API_BASE_URL + "order/list";

    /**
     * The path is order/order_cancel, not order/cancel as the name suggests; compare
     * ORDER_STORE_CANCEL_URL, whose path is order_store/cancel.
     */
    public static final String ORDER_CANCEL_URL = AppConstants.API_BASE_URL + "order/order_cancel";

    public static final String ORDER_COMMENT_URL = AppConstants.API_BASE_URL + "order/comment";

    public static final String ORDER_REPORT_URL = AppConstants.API_BASE_URL + "order/report";

    public static final String ORDER_STORE_LIST_URL = AppConstants.API_BASE_URL + "order_store/list";

    public static final String ORDER_STORE_INFO_URL = AppConstants.API_BASE_URL + "order_store/info";

    public static final String ORDER_STORE_COMMENT_URL = AppConstants.API_BASE_URL + "order_store/comment";

    public static final String ORDER_STORE_CANCEL_URL = AppConstants.API_BASE_URL + "order_store/cancel";

    public static final String COMMON_NEAR_INFO_URL = AppConstants.API_BASE_URL + "common/near_info";

    public static final String COMMON_OIL_STATION_URL = AppConstants.API_BASE_URL + "common/oil_station";

    /**
     * Used by SessionManager.ensureSession to obtain the member id and authorisation code; in
     * SessionManager it is the only request sent without the signed mid, app_t and sign
     * parameters.
     */
    public static final String RESPONSE_URL = AppConstants.API_BASE_URL + "response";

    public static final String COMMON_PARKING_URL = AppConstants.API_BASE_URL + "common/parking";

    public static final String COMMON_MAIN_URL = AppConstants.API_BASE_URL + "common/main";

    public static final String COMMON_CITY_LETTER_URL = AppConstants.API_BASE_URL + "common/city_letter";

    /**
     * A full address on a separate file host rather than a path under API_BASE_URL, so changing
     * the base does not move it.
     */
    public static final String AREA_CITY_DATA_URL = "http://file.vehicle-app.example/file.common/Common/Area.City.Data1.json";

    public static final String STORE_SERVICE_INFO_URL = AppConstants.API_BASE_URL + "store_service/info";

    public static final String STORE_SERVICE_SUBMIT_URL = AppConstants.API_BASE_URL + "store_service/submit";

    public static final String OBD_MAIN_URL = AppConstants.API_BASE_URL + "obd/main";

    public static final String OBD_STATUS_URL = AppConstants.API_BASE_URL + "obd/status";

    public static final String OBD_DRIVING_TOTAL_URL = AppConstants.API_BASE_URL + "obd/driving_total";

    public static final String  OBD_DRIVING_LIST_URL= AppConstants.API_BASE_URL + "obd/driving_list";

    public static final String OBD_DRIVING_INFO_URL = AppConstants.API_BASE_URL + "obd/driving_info";

    public static final String OBD_BIND_URL = AppConstants.API_BASE_URL + "obd/bind";

    public static final String OBD_UNBIND_URL = AppConstants.API_BASE_URL + "obd/unbind";

    public static final String OBD_INCOME_LIST_URL = AppConstants.API_BASE_URL + "obd/income_list";

    public static final String OBD_EXAM_URL = AppConstants.API_BASE_URL + "obd/exam";

    public static final String OBD_EXAM_RESULT_URL = AppConstants.API_BASE_URL + "obd/exam_result";

    public static final String OBD_ALARM_SWITCH_URL = AppConstants.API_BASE_URL + "obd/alarm_switch";

    public static final String OBD_TROUBLE_CLEAR_URL = AppConstants.API_BASE_URL + "obd/trouble_clear";

    /**
     * Target of SessionManager.openApp, which posts device, screen, version and city coordinates
     * through the signed request path.
     */
    public static final String OPEN_URL = AppConstants.API_BASE_URL + "open" ;

    public static final String UPDATE_URL = AppConstants.API_BASE_URL + "update";

    public static final String SEND_VERIFY_CODE_URL = AppConstants.API_BASE_URL + "sendverifycode";

    public static final String PRODUCT_CAR_DATA_URL = AppConstants.API_BASE_URL + "product/car_data";

    public static final String PRODUCT_MODEL_LIST_URL = AppConstants.API_BASE_URL + "product/model_list";

    public static final String PRODUCT_MODEL_INFO_URL = AppConstants.API_BASE_URL + "product/model_info";

    /**
     * Read by SessionManager.loadUserInfo; the reply's data object fills UserInfo and its Car_Info
     * object fills CarInfo.
     */
    public static final String USER_INFO_URL = AppConstants.API_BASE_URL + "user/info";

    public static final String USER_MAIN_URL = AppConstants.API_BASE_URL + "user/main";

    public static final String USER_CHANGE_PHONE_URL = AppConstants.API_BASE_URL + "user/change_phone";

    public static final String USER_CAR_LIST_URL = AppConstants.API_BASE_URL + "user/car_list";

    public static final String USER_CAR_ADD_URL = AppConstants.API_BASE_URL + "user/car_add";

    public static final String USER_CAR_DEFAULT_URL = AppConstants.API_BASE_URL + "user/car_default";

    public static final String USER_CAR_LICENSE_URL = AppConstants.API_BASE_URL + "user/car_license";

    public static final String USER_CAR_MILEAGE_URL = AppConstants.API_BASE_URL + "user/car_mileage";

    public static final String USER_CAR_DELETE_URL = AppConstants.API_BASE_URL + "user/car_delete";

    public static final String USER_ADDRESS_LIST_URL = AppConstants.API_BASE_URL + "user/address_list";

    public static final String USER_ADDRESS_INFO_URL = AppConstants.API_BASE_URL + "user/address_info";

    public static final String USER_ADDRESS_EDIT_URL = AppConstants.API_BASE_URL + "user/address_edit";

    public static final String USER_ADDRESS_DELETE_URL = AppConstants.API_BASE_URL + "user/address_delete";

    public static final String USER_ADDRESS_DEFAULT_URL = AppConstants.API_BASE_URL + "user/address_default";

    public static final String USER_STORE_LIST_URL = AppConstants.API_BASE_URL + "user/store_list";

    public static final String USER_STORE_INFO_URL = AppConstants.API_BASE_URL + "user/store_info";

    public static final String USER_STORE_BIND_URL = AppConstants.API_BASE_URL + "user/user_store_bind";

    public static final String USER_CHANGE_CITY_URL = AppConstants.API_BASE_URL + "user/change_city";

    /**
     * Read by SessionManager.loadRedPackageInfo, which copies the reply into RedEnvelopeState and
     * raises the red-envelope refresh flags.
     */
    public static final String USER_REDPACKAGE_INFO_URL = AppConstants.API_BASE_URL + "user/redpackage_info";

}

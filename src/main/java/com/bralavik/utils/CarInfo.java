/*
 * Keeps the current car's details as static fields shared across the app, with -1 and the empty
 * string meaning unset. loadFromJson replaces every field from a server car object and raises the
 * car, mileage, maintenance, service, OBD and list refresh flags in RefreshFlags. The two setters
 * each change one field and raise only the flags tied to it.
 */
package com.bralavik.utils;

import org.json.JSONObject;

/**
 * CarInfo
 * @description  车辆信息
 * */
public class CarInfo {

    public static int carId = -1;

    //排量
    public static String displacement = "";

    public static int brandId = -1;

    //品牌名称
    public static String brandName = "";

    //品牌图
    public static String brandPhoto = "";

    //车系Id
    public static int makeId = -1;

    //车系名称
    public static String makeName = "";

    //车型Id
    public static int lineId = -1;

    //车型名称
    public static String lineName = "";

    //车款Id
    public static int modelId = -1;

    //车款名称
    public static String modelName = "";

    //车款图
    public static String modelPhoto = "";

    //车的名称
    public static String carName = "";

    public static int mileage = -1;

    //车牌
    public static String license = "";

    /**
     * vin
     * @description 车辆识别号码
     * */
    public static String vin = "";

    //涡轮增压
    public static String turbocharge = "";

    //变速箱
    public static String gearbox = "";

    //构造
    public static String structure = "";

    //生产年份
    public static String productionYear = "";

    //OBD码
    public static String obdCode = "";

    /**
     * setMileage
     * @description 设置公里数
     * @param m：int
     * */
    public static void setMileage(int m) {

        mileage = m;
        // Only manualNeedsRefresh is raised here, whereas loadFromJson raises mileageDirty when it
        // sets mileage.
        RefreshFlags.manualNeedsRefresh = true;
    }

    /**
     * setObdCode
     * @description 设置OBD码
     * @param code：String
     * */
    public static void setObdCode(String code) {

        obdCode = code;
        RefreshFlags.carDirty = true;
        RefreshFlags.obdRefresh = true;
    }

    /**
     * loadFromJson
     * @description 加载json数据
     * @param carInfo：JSONObject
     * */
    public static void loadFromJson(JSONObject carInfo) {

        // Missing numeric keys fall back to -1, and optString returns the empty string for a
        // missing key, so a partial object resets absent fields instead of keeping old values.
        carId = carInfo.optInt("Car_ID", -1);
        displacement = carInfo.optString("Displacement");
        brandId = carInfo.optInt("Brand_ID", -1);
        brandName = carInfo.optString("Brand_Name");
        brandPhoto = carInfo.optString("Brand_Photo");
        makeId = carInfo.optInt("Make_ID", -1);
        makeName = carInfo.optString("Make_Name");
        lineId = carInfo.optInt("Line_ID", -1);
        lineName = carInfo.optString("Line_Name");
        modelId = carInfo.optInt("Model_ID", -1);
        modelName = carInfo.optString("Model_Name");
        modelPhoto = carInfo.optString("Model_Photo");
        carName = carInfo.optString("Car_Name");
        mileage = carInfo.optInt("Mileage", -1);
        license = carInfo.optString("License");
        vin = carInfo.optString("VIN");
        turbocharge = carInfo.optString("Turbocharge");
        gearbox = carInfo.optString("Gearbox");
        structure = carInfo.optString("Structure");
        productionYear = carInfo.optString("ProductionYear");
        obdCode = carInfo.optString("OBD_Code");
        // Raised only after every field is assigned; SessionManager.loadUserInfo calls
        // RefreshFlags.reset() right after this method returns.
        RefreshFlags.carDirty = true;
        RefreshFlags.mileageDirty = true;
        RefreshFlags.maintenanceAddRefresh = true;
        RefreshFlags.needServiceInfo = true;
        RefreshFlags.obdRefresh = true;
        RefreshFlags.listDirty = true;
    }
}

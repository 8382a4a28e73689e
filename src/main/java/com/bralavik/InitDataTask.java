/*
 * Startup background task that runs openApp, then loadUserInfo, then loadRedPackageInfo. It then
 * refreshes three cached JSON files (maintenance items, car data, city letters), and finally loads
 * the city main data and the update information. A failing step stops the chain. Each cache
 * refresh sends the local file's modify time, and on success it writes the returned data along
 * with a time read from the response. When a refresh fails, the chain continues only if a cached
 * copy already exists. On full success the caller gets the update response in ReturnObject.
 */
package com.bralavik;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CachePaths;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.FileUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;
import org.json.JSONObject;

class InitDataTask implements Callable {
    final Activity_Init activity;

    InitDataTask(Activity_Init activity) {
        this.activity = activity;
    }

    public ReturnValue loadInitData() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity.context);
        // When CityManager.versionCode is above the stored value (0 if none), the new value is
        // saved and isReady is set. For example, stored 0 and versionCode 5 stores 5, so the next
        // start with the same version leaves isReady untouched.
        int lastVersion = prefs.getInt("lastversion", 0);
        if (CityManager.versionCode > lastVersion) {
            prefs.edit().putInt("lastversion", CityManager.versionCode).apply();
            this.activity.isReady = true;
        }
        JSONObject response;
        // Each step runs only if the one before it succeeded, and result is overwritten each time,
        // so when the chain stops the caller sees that step's error.
        ReturnValue result = SessionManager.openApp(this.activity.context);
        if (!result.HasError) {
            result = SessionManager.loadUserInfo(this.activity.context);
            if (!result.HasError) {
                result = SessionManager.loadRedPackageInfo(this.activity.context);
                if (!result.HasError) {
                    long fileModifyTime;
                    ContentValues post;
                    // The data directory has to exist before any cache file's time is read or a
                    // file is written.
                    FileUtils.createDirectory(CachePaths.ROOT_DATA_DIR);
                    // A time of 0 or below is treated further down as having no cached copy.
                    fileModifyTime = FileUtils.getFileModifyTime(CachePaths.MAINTENANCE_INFO_JSON_PATH);
                    post = new ContentValues();
                    post.put("", fileModifyTime);
                    JSONObject jsonObject = SessionManager.postSigned(this.activity.context, ApiUrls.MAINTENANCE_INFO_DATA_URL, post);
                    result = SessionManager.checkResponse(jsonObject);
                    if (!result.HasError) {
                        long fileTime = jsonObject.optLong("");
                        JSONObject data = jsonObject.optJSONObject("data");
                        // A successful response without a data object still counts as a failure,
                        // because there is nothing to cache.
                        if (data == null) {
                            result.HasError = true;
                            result.Message = "";
                            return result;
                        }
                        if (!FileUtils.writeFile(CachePaths.MAINTENANCE_INFO_JSON_PATH, data.toString(), fileTime)) {
                            result.HasError = true;
                            result.Message = "写入保养项目数据文件出错";
                            return result;
                        }
                    } else if (fileModifyTime <= 0) {
                        // No cached copy to fall back on
                        return result;
                    }
                    // Same refresh pattern for the car data file; a failed request that has an
                    // existing cache moves on, and its error is overwritten by the next step.
                    fileModifyTime = FileUtils.getFileModifyTime(CachePaths.CAR_DATA_JSON_PATH);
                    post = new ContentValues();
                    post.put("", fileModifyTime);
                    jsonObject = SessionManager.postSigned(this.activity.context, ApiUrls.PRODUCT_CAR_DATA_URL, post);
                    result = SessionManager.checkResponse(jsonObject);
                    if (!result.HasError) {
                        long fileTime = jsonObject.optLong("");
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data == null) {
                            result.HasError = true;
                            result.Message = "";
                            return result;
                        }
                        if (!FileUtils.writeFile(CachePaths.CAR_DATA_JSON_PATH, data.toString(), fileTime)) {
                            result.HasError = true;
                            result.Message = "写入车辆信息数据文件出错";
                            return result;
                        }
                    } else if (fileModifyTime <= 0) {
                        return result;
                    }
                    // City letters arrive as an array rather than an object, which is why
                    // optJSONArray is used below.
                    fileModifyTime = FileUtils.getFileModifyTime(CachePaths.CITY_LETTER_JSON_PATH);
                    post = new ContentValues();
                    post.put("", fileModifyTime);
                    jsonObject = SessionManager.postSigned(this.activity.context, ApiUrls.COMMON_CITY_LETTER_URL, post);
                    result = SessionManager.checkResponse(jsonObject);
                    if (!result.HasError) {
                        long fileTime = jsonObject.optLong("");
                        JSONArray data = jsonObject.optJSONArray("data");
                        if (data == null) {
                            result.HasError = true;
                            result.Message = "";
                            return result;
                        }
                        if (!FileUtils.writeFile(CachePaths.CITY_LETTER_JSON_PATH, data.toString(), fileTime)) {
                            result.HasError = true;
                            result.Message = "写入城市信息数据文件出错";
                            return result;
                        }
                    } else if (fileModifyTime <= 0) {
                        return result;
                    }
                    // Main data is requested for the current CityManager.cityId and stored in the
                    // static CityManager.cityJson, where other code can read it.
                    ContentValues cv = new ContentValues();
                    cv.put("city_id", CityManager.cityId);
                    response = SessionManager.postSigned(this.activity.context, ApiUrls.COMMON_MAIN_URL, cv);
                    result = SessionManager.checkResponse(response);
                    if (!result.HasError) {
                        CityManager.cityJson = response.optJSONObject("data");
                        // The update request posts no fields. Its whole response becomes
                        // ReturnObject, in the form UpdateCheckCallback reads (Type, Version,
                        // Description, URL).
                        response = SessionManager.postSigned(this.activity.context, ApiUrls.UPDATE_URL, null);
                        result = SessionManager.checkResponse(response);
                        if (!result.HasError) {
                            result.ReturnObject = response;
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public Object call() {
        return loadInitData();
    }
}

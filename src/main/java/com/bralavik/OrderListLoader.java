/*
 * Fetches one page of orders in a background call: it posts the activity's paging state to
 * ORDER_LIST_URL through SessionManager. On success it writes iTotalRecords and sMaxCode back to
 * the activity and returns the aaData array in ReturnObject for OrderListCallback.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

class OrderListLoader implements Callable {

    final Activity_OrderList activity;

    OrderListLoader(Activity_OrderList activity) {
        this.activity = activity;
    }

    public ReturnValue loadOrderList() {
        // 生成远程调用参数
        ContentValues postParms = new ContentValues();
        postParms.put("P_Get", activity.firstPage);
        postParms.put("P_Total", activity.pageNumber);
        postParms.put("P_MaxCode", activity.loadedCount);
        // The start row is pageOffset times pageSize, e.g. offset 2 and size 10 start at row 20;
        // the offset itself is advanced by the callback, not here.
        postParms.put("iDisplayStart", activity.pageOffset * activity.pageSize);
        postParms.put("iDisplayLength", activity.pageSize);
        postParms.put("car_id", activity.carId);
        postParms.put("status", activity.carIdText);
        // 调用远程服务取得订单列表
        JSONObject jsonResult = SessionManager.postSigned(activity.context, ApiUrls.ORDER_LIST_URL, postParms);
        // 检查远程服务返回值
        ReturnValue checkResult = SessionManager.checkResponse(jsonResult);
        if (!checkResult.HasError) {
            JSONObject orderInfo = jsonResult.optJSONObject("data");
            // firstPage, pageNumber and loadedCount are sent back as P_Get, P_Total and P_MaxCode
            // on the next page request.
            activity.firstPage = false;
            activity.pageNumber = orderInfo.optInt("iTotalRecords");
            activity.loadedCount = orderInfo.optInt("sMaxCode");
            checkResult.ReturnObject = orderInfo.optJSONArray("aaData");
        }
        return checkResult;
    }

    @Override
    public Object call() {
        return loadOrderList();
    }

}

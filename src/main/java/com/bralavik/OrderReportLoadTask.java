/*
 * Fetches one order's inspection report in a background call: it posts activity.orderId to
 * ORDER_REPORT_URL through SessionManager and checks the response. On success it puts the "data"
 * object in ReturnObject for OrderReportCallback.showReport; on error the ReturnValue from
 * checkResponse is returned as is.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

class OrderReportLoadTask implements Callable {

    final Activity_OrderReport activity;

    OrderReportLoadTask(Activity_OrderReport activity) {
        this.activity = activity;
    }

    public ReturnValue loadReport() {
        // 生成远程调用参数
        ContentValues postParms = new ContentValues();
        postParms.put("order_id", activity.orderId);
        // 调用远程服务取得对应订单号的体检报告
        JSONObject jsonResult = SessionManager.postSigned(activity.context, ApiUrls.ORDER_REPORT_URL, postParms);
        // 检查远程服务返回值
        ReturnValue checkResult = SessionManager.checkResponse(jsonResult);
        // Failure leaves ReturnObject untouched; the callback reads it only when HasError is
        // false.
        if (!checkResult.HasError) {
            JSONObject report = jsonResult.optJSONObject("data");
            checkResult.ReturnObject = report;
        }
        return checkResult;
    }

    @Override
    public Object call() {
        return loadReport();
    }

}

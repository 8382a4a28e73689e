/*
 * Builds the paging request for the find list from the fragment's counters and posts it signed. On
 * success it writes the returned totals back into the fragment and passes the aaData array on as
 * the result. call() is the entry the task framework invokes, and FindListCallback receives the
 * ReturnValue.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class FindListCallable implements Callable {
    final Fragment_Main_Find fragment;

    FindListCallable(Fragment_Main_Find fragment){
        this.fragment = fragment;
    }

    public ReturnValue requestFindList(){
        // 1:提交请求数据
        ContentValues body = new ContentValues();
        body.put("P_Get", this.fragment.hasMore);
        body.put("P_Total", this.fragment.loadedCount);
        body.put("P_MaxCode", this.fragment.totalCount);
        // iDisplayStart is a row offset, for example pageIndex 2 with pageSize 10 requests rows
        // from 20 on.
        body.put("iDisplayStart", this.fragment.pageIndex * this.fragment.pageSize);
        body.put("iDisplayLength", this.fragment.pageSize);
        final String url = ApiUrls.COMMON_DETECTION_URL;
        JSONObject content = SessionManager.postSigned(this.fragment.context, url, body);

        // 检测返回状态，成功则继续执行以下步骤，失败则即刻返回
        ReturnValue rv = SessionManager.checkResponse(content);
        if (!rv.HasError) {
            JSONObject data = content.optJSONObject("data");

            // After any successful response hasMore is cleared, so the next request sends false as
            // P_Get.
            this.fragment.hasMore = false;
            this.fragment.loadedCount = data.optInt("iTotalRecords");
            this.fragment.totalCount = data.optInt("sMaxCode");
            // If aaData is absent, optJSONArray leaves the result null, which FindListCallback
            // treats as an empty page.
            rv.ReturnObject = data.optJSONArray("aaData");
        }

        return rv;
    }

    public Object call() {
        return requestFindList();
    }
}

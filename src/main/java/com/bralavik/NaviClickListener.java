/*
 * Navigates from the user's saved position to the coordinates held by Activity_ManagerInfo, first
 * by launching the Baidu Map app with a NaviPara route and, when that app cannot navigate, by
 * falling back to IntentHelper.launchNavigation with JSON lat/lon points; if the fallback also
 * fails a toast is shown and the screen stays open.
 */
package com.bralavik;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserInfo;

import koc.common.utils.CommonUtils;

import org.json.JSONObject;

class NaviClickListener implements View.OnClickListener{

	final Activity_ManagerInfo owner;
		
	NaviClickListener(Activity_ManagerInfo owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		//起点
    	LatLng pt1 = new LatLng(UserInfo.latitude,
                UserInfo.longitude);
		//终点
    	LatLng pt2 = new LatLng(owner.latitude,owner.longitude);
        //构建Route数据类
        NaviPara para = new NaviPara();
        para.startPoint = pt1;
        para.startName = "开始";
        para.endPoint = pt2;
        para.endName = "结束";
        // 调起百度地图客户端
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, owner.activity);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            try {
        		//起点
            	JSONObject mLatLng = new JSONObject();
            	mLatLng.put("lat", UserInfo.latitude);
            	mLatLng.put("lon", UserInfo.longitude);
        		//终点
            	JSONObject endLatLng = new JSONObject();
        		endLatLng.put("lon", pt2.longitude);
        		endLatLng.put("lat", pt2.latitude);
        		
                IntentHelper.launchNavigation(owner.activity, mLatLng, endLatLng);
            } catch (Exception e2) {
                CommonUtils.showToask(owner.context, "定位失败");
            }
        }
	}

}

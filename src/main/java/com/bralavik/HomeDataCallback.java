package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;
import com.bralavik.utils.UserInfo;

import java.util.ArrayList;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the home screen from the data object: store details, binding state, photos, weather and
 * maintenance.
 */
class HomeDataCallback implements Callback {

    final Fragment_Main_Home fragment;

    HomeDataCallback(Fragment_Main_Home fragment){
        this.fragment = fragment;
    }

    public void handleHomeData(ReturnValue result){
        // hideLoading ends both the loading and the refresh indicator that the start callback showed.
        this.fragment.header.hideLoading();

        if (result.HasError){
            // On error, homeDataNeedsRefresh is set so the home data can be requested again later.
            RefreshFlags.homeDataNeedsRefresh = true;
            CommonUtils.showToask(this.fragment.context, "读取信息出错:" + result.Message);
            return;
        }

        // 服务商信息
        JSONObject data = (JSONObject)result.ReturnObject;
        // The Store object is read without a null check, so a missing Store throws.
        JSONObject main = data.optJSONObject("Store");
        this.fragment.header.titleText.setText(main.optString("Company_Short"));        // 服务商名称
        this.fragment.storeDistanceText.setText(main.optString("Distance_Text"));// 服务商距离
        this.fragment.storeTotalCountText.setText(main.optString("Total_Count"));// 车辆数量
        this.fragment.storePhoneText.setText(main.optString("Phone"));          // 服务商电话

        // The wash view tag and UserInfo.storeId are both set from Store_ID.
        this.fragment.washView.setTag(main.optString("Store_ID"));
        UserInfo.storeId = main.optInt("Store_ID");
        // The go-to-store view keeps the whole store JSON, while the call view keeps only the
        // phone number.
        this.fragment.storeGoView.setTag(main);                                 // 进店
        this.fragment.storeCallView.setTag(main.optString("Phone"));            // 打电话

        // 判断服务商是否绑定,刷新界面
        this.fragment.storeBound = (main.optInt("IsBindStore") == 1);
        if (this.fragment.storeBound){
            // 判断是否绑定
            this.fragment.mainActivity.switchFooterToManager();//刷新底部按钮状态

            this.fragment.engineerContainerView.setVisibility(View.VISIBLE);
            // Engineer details show only when UserInfo.employeeId is positive; otherwise the
            // default engineer view stays as it is.
            if (UserInfo.employeeId > 0){
                //加载工程师信息
                IntentHelper.displayImage(false, UserInfo.engineerInfo.optString("Photo"), this.fragment.engineerAvatar, -1, -1, true);
                this.fragment.engineerView.setVisibility(View.VISIBLE);
                this.fragment.engineerDefaultView.setVisibility(View.GONE);
            }

        } else {
            // 判断未绑定
            this.fragment.mainActivity.switchFooterToAround();
            this.fragment.engineerContainerView.setVisibility(View.GONE);
        }

        // 评价
        this.fragment.serviceGrade = main.optInt("Service_Grade");

        // 加载使用头部背景图片
        JSONArray photoArray = main.optJSONArray("Pic_List");
        // A new list replaces the photo views each time photos exist, and is loaded into the
        // pager; an empty list leaves the pager and its views unchanged.
        if (photoArray.length() > 0){
            this.fragment.storePhotoViews = new ArrayList<>();
            for (int i=0; i<photoArray.length(); i++){
                View photoView = LayoutInflater.from(this.fragment.context).inflate(R.layout.home_viewpage_storephoto, null);
                ImageView photoImage = (ImageView)photoView.findViewById(R.id.imgHomeStorePhoto);
                photoImage.setOnClickListener(this.fragment.moduleShortcutClickListener);
                IntentHelper.displayImage(false, photoArray.optString(i), photoImage, -1, -1, true);
                this.fragment.storePhotoViews.add(photoView);
            }

            // 加载进ViewPager
            this.fragment.storeViewPager.removeAllViews();
            this.fragment.storeViewPager.setVisibility(View.VISIBLE);
            this.fragment.storePhotoDefault.setVisibility(View.GONE);
            this.fragment.storeViewPager.setAdapter(this.fragment.storePagerAdapter);
        }

        // 天气
        JSONObject weather = data.optJSONObject("Weather");
        // The weather icon is looked up as a drawable named "icon_weather_" plus the value of
        // "fa". Any exception, such as missing weather data, is printed and ends the weather
        // block.
        try {
            this.fragment.weatherIcon.setImageResource(this.fragment.getActivity().getResources().
                    getIdentifier("icon_weather_" + weather.optJSONObject("Today_Weather_ID").optString("fa"), "drawable", this.fragment.context.getPackageName()));
            this.fragment.weatherText.setText(weather.optString("Today_Weather"));      // 天气预报
            this.fragment.temperatureText.setText(weather.optString("Today_Temperature"));  // 环境温度
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 红包
        JSONObject redPackage = data.optJSONObject("Redpackage");
        // 保养状态
        JSONObject maintenance = data.optJSONObject("Maintenance");
        // Day is the number of days already passed and Days is the total length of the cycle.
        this.fragment.maintenanceDateText.setText(maintenance.optString("Date"));// 日期
        this.fragment.maintenanceDayText.setText(maintenance.optString("Day"));  // 已保养天数
        int passedDays = maintenance.optInt("Day");
        int totalDays = maintenance.optInt("Days");
        // The progress shows the share of days left: 30 days passed out of 90 gives (90-30)*100/90
        // = 66. Without a cycle length (Days 0) nothing is left to show.
        int progress = totalDays == 0 ? 0 : (totalDays - passedDays) * 100 / totalDays;
        this.fragment.maintenanceProgressBar.setProgress(progress);
    }

    public void onCallback(Object result){
        handleHomeData((ReturnValue)result);
    }
}

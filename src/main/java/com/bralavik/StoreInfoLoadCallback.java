/*
 * Fills the store page once its details have loaded: an error shows the message and closes the
 * page; success binds storeInfo, filled by LoadStoreInfoTask, to the photo, call button, texts and
 * service summary, wires navigation and maintenance buttons, hides service tabs the store lacks
 * and shows the service list. Service_Grade is tested as a bit mask by both the maintenance button
 * and the tab filter.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;

class StoreInfoLoadCallback implements Callback {
    final Activity_StoreInfo activity;

    StoreInfoLoadCallback(Activity_StoreInfo activity) {
        this.activity = activity;
    }

    public void handleResult(ReturnValue ret) {
        activity.header.hideLoading();
        if(ret.HasError){

            CommonUtils.showToask(activity.context, ret.Message);
            activity.finish();

        } else {

            //绑定数据
            //店面图片
            IntentHelper.displayImage(false, activity.storeInfo.optString("Photo"), activity.photoImage, -1, -1, true);
            // Kept for the gallery pager, its counter and the photo click listener, which all read
            // photoList later.
            activity.photoList = activity.storeInfo.optJSONArray("Photo_List");

            //电话
            activity.callPhoneButton.setTag(activity.storeInfo.optString("Phone"));
            activity.callPhoneButton.setOnClickListener(IntentHelper.clickListener);

            //基本信息
            activity.nameText.setText(activity.storeInfo.optString("Store_Name"));
            activity.distanceText.setText("{fa-map-marker} " + activity.storeInfo.optString("Distance_Text"));
            activity.timeText.setText("营业时间：" + activity.storeInfo.optString("Business_Time"));
            activity.addressText.setText("{fa-map-marker} " + activity.storeInfo.optString("Address"));

            //服务信息
            activity.soldText.setText("已售" + activity.storeInfo.optInt("Total_Count") + "单");
            JSONArray serviceNames = activity.storeInfo.optJSONArray("Service_Grade_Name");
            String serviceSummary = "服务：";
            // Names are joined with a full-width comma, e.g. ["A","B"] gives "服务：A，B", and an
            // empty array leaves just the prefix.
            for (int i = 0; i < serviceNames.length(); i++) {
                serviceSummary += (i == 0 ? "" : "，") + serviceNames.optString(i);
            }
            activity.serviceText.setText(serviceSummary);

            //导航事件
            activity.navigationButton.setOnClickListener(activity.navigateClickListener);

            //预约事件
            int serviceGrade = activity.storeInfo.optInt("Service_Grade");
            // Bit 1 of Service_Grade enables maintenance booking, e.g. grade 5 keeps the button
            // clickable while grade 4 hides it.
            if ((serviceGrade & 1) == 1) {
                activity.maintenanceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentHelper.openMaintenanceAddForStore(
                                activity.activity,
                                "",
                                activity.storeInfo.optInt("Store_ID"));

                    }
                });
            } else {
                activity.maintenanceButton.setVisibility(View.GONE);
            }

            //服务项
            for (int typeIndex = 0; typeIndex < activity.serviceTypeLayout.getChildCount(); typeIndex++) {
                int serviceType = (Integer) activity.serviceTypeLayout.getChildAt(typeIndex).getTag();

                //根据类型隐藏
                if ((serviceGrade & serviceType) != serviceType && serviceType > 0) {
                    activity.serviceTypeLayout.getChildAt(typeIndex).setVisibility(View.GONE);
                }
            }
            activity.serviceList = activity.storeInfo.optJSONArray("Service_List");
            activity.showServiceList();
        }
    }

    @Override
    public void onCallback(Object o) {
        handleResult((ReturnValue) o);
    }
}

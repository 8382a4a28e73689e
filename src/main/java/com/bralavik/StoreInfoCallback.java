/*
 * Renders the store loaded by StoreInfoLoader into Activity_Manager once the async load returns.
 * On error it toasts and closes the screen; on success it fills the store fields from storeData,
 * wires the navigation and call views, and rebuilds the engineer list with one inflated row per
 * Engineer_List entry. Each row's tags carry the engineer's Employee_ID for
 * ManagerActionClickListener and EngineerSelectListener.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserInfo;

import koc.common.asynctask.Callback;
import koc.common.module.Module_CircleImageView;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;
import org.json.JSONObject;

class StoreInfoCallback implements Callback{

	final Activity_Manager owner;
	
	StoreInfoCallback(Activity_Manager owner){
		this.owner = owner;
	}
	
	@Override
	public void onCallback(Object result) {
		 showStore((ReturnValue)result);
	}
	
    public void showStore(ReturnValue rv) {
    	owner.header.hideLoading();
        if (rv.HasError) {
            CommonUtils.showToask(owner.context, rv.Message);
            // Without storeData the screen has nothing to show, so it is closed.
            owner.finish();
        } else {
            IntentHelper.displayImage(false,owner.storeData.optString("Photo"),
            		owner.photoImage,-1, -1,true);
            owner.callPhoneView.setTag(owner.storeData.optString("Phone"));
            owner.callPhoneView.setOnClickListener(IntentHelper.clickListener);
            owner.nameText.setText(owner.storeData.optString("Store_Name"));
            owner.distanceText.setText("{fa-map-marker} "+owner.storeData.optString("Distance_Text"));
            owner.timeText.setText("营业时间："+owner.storeData.optString("Business_Time"));
            owner.addressText.setText("{fa-map-marker} "+owner.storeData.optString("Address"));
            owner.soldText.setText("已售"+owner.storeData.optInt("Total_Count")+"单");
            JSONArray tags=owner.storeData.optJSONArray("Service_Grade_Name");
            // Example: Service_Grade_Name ["A","B"] gives the prefix followed by "A，B", joined
            // with the full-width comma.
            String value="服务：";
            for(int i=0;i<tags.length();i++)
            	value+=(i==0 ? "":"，")+tags.optString(i);
            owner.serviceText.setText(value);
            owner.navigationView.setOnClickListener(owner.navClickListener);
            // managerArray is replaced and the old rows removed first, so a second call rebuilds
            // the list rather than appending to it.
            owner.managerArray=owner.storeData.optJSONArray("Engineer_List");
        	owner.managerListLayout.removeAllViews();
            for(int i=0;i<owner.managerArray.length();i++){
            	JSONObject engineer=owner.managerArray.optJSONObject(i);
                View view = LayoutInflater.from(owner.activity).inflate(R.layout.manager_listview, null);
                Module_CircleImageView imgPhoto = (Module_CircleImageView) view
                        .findViewById(R.id.itemImgPhoto);
                TextView txtName = (TextView) view
                        .findViewById(R.id.ItemTxtName);
                TextView txtPosition = (TextView) view
                        .findViewById(R.id.ItemTxtPosition);
                TextView txtIntroduction = (TextView) view
                        .findViewById(R.id.ItemTxtIntroduction);
                IconTextView txtIsBind = (IconTextView) view
        				.findViewById(R.id.ItemTxtIsBind);
                View btnService = view
                		.findViewById(R.id.relEngineerService);
                btnService.setOnClickListener(owner.actionClickListener);
                // A gray placeholder is set before displayImage is asked for the engineer photo.
                imgPhoto.setImageResource(R.drawable.bg_gray);
                IntentHelper.displayImage(false,engineer.optString("Photo"),imgPhoto,-1, -1,true);
            	txtName.setText(engineer.optString("RealName"));
            	txtPosition.setText(engineer.optString("Position"));
            	txtIntroduction.setText(engineer.optString("Introduction"));
        		// Text is cleared, then set by the IsBind branch, which also chooses the color.
        		txtIsBind.setText("");
        		// If several entries have IsBind 1, each overwrites the IDs in turn and the last
        		// one wins.
        		if (engineer.optInt("IsBind")==1) {
        			txtIsBind.setTextColor(owner.getResources().getColor(R.color.ui_red_03));
        			txtIsBind.setText("{fa-check-square} 我的管家");
        			// The bound engineer's ID becomes both boundEngineerId and the global employeeId;
        			// with no bound engineer neither is changed here.
        			owner.boundEngineerId = engineer.optInt("Employee_ID", -1);
        			UserInfo.employeeId = owner.boundEngineerId;
        		} else {
        			txtIsBind.setTextColor(owner.getResources().getColor(R.color.ui_gray_02));
        			txtIsBind.setText("{fa-pencil} 设置为我的管家");
        		}
        		// The two tags default differently when Employee_ID is missing: 0 on the service
        		// button, -1 on the bind label. Example: with boundEngineerId 7, tapping the label
        		// tagged 7 does nothing in EngineerSelectListener, while one tagged 9 calls
        		// bindEngineer(9).
        		btnService.setTag(engineer.optInt("Employee_ID"));
        		txtIsBind.setTag(engineer.optInt("Employee_ID", -1));
        		txtIsBind.setOnClickListener(owner.engineerSelectListener);
        		owner.managerListLayout.addView(view);
            }
        } 
    }	
	
}

/*
 * Handles the bind result on the dialog by hiding its loading view and then showing the error. On
 * success it reports success, starts CityManager's pending intent if one is set, opens the IM
 * client under the user's id and closes the dialog.
 */
package com.bralavik;

import com.bralavik.utils.CityManager;
import com.bralavik.utils.UserInfo;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class PhoneBindCallback implements Callback {
    final PhoneBindClickListener clickListener;

    PhoneBindCallback(PhoneBindClickListener clickListener){
        this.clickListener = clickListener;
    }

    public void handleBindResult(ReturnValue result){
        this.clickListener.dialog.hideLoading();

        if (result.HasError){
            CommonUtils.showToask(this.clickListener.dialog.context, result.Message);

        } else {
            CommonUtils.showToask(this.clickListener.dialog.context, "登录成功");
            if (CityManager.pendingIntent != null){
                this.clickListener.dialog.activity.startActivity(CityManager.pendingIntent);
                this.clickListener.dialog.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            }

            // 登录IM
            Activity_Main.clientId = "USER#" + UserInfo.userId;
            Activity_Main.getImClient().open(new ImLoginCallback(this));
            this.clickListener.dialog.finish();
        }
    }

    public void onCallback(Object result){
        handleBindResult((ReturnValue)result);
    }
}

/*
 * Runs a phone change as four server steps in a chain. It submits the new phone and code, re-opens
 * the session to get a new signature, reloads the user info, then reloads the red-package info.
 * The chain stops at the first ReturnValue with an error, so PhoneBindCallback gets either that
 * error or the result of the last step.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class PhoneBindCallable implements Callable {

    final PhoneBindClickListener clickListener;

    final String phone;

    final String code;

    PhoneBindCallable(PhoneBindClickListener clickListener, String phone, String code){
        this.clickListener = clickListener;
        this.phone = phone;
        this.code = code;
    }

    public ReturnValue requestBind(){
        // 1:提交绑定手机号
        ContentValues body = new ContentValues();
        body.put("phone", this.phone);
        body.put("code", this.code);
        final String url = ApiUrls.USER_CHANGE_PHONE_URL;
        JSONObject content = SessionManager.postSigned(this.clickListener.dialog.context, url, body);

        //  检测返回状态，成功则继续执行以下步骤，失败则直接停止执行，返回错误
        ReturnValue rv = SessionManager.checkResponse(content);
        if (rv.HasError)
            return rv;

        // 2:获取新的签名
        rv = SessionManager.openApp(this.clickListener.dialog.context);
        if (rv.HasError)
            return rv;

        // 3:获取用户信息
        rv = SessionManager.loadUserInfo(this.clickListener.dialog.context);
        if (rv.HasError)
            return rv;

        // 4:获取用户红包信息
        return SessionManager.loadRedPackageInfo(this.clickListener.dialog.context);
    }

    public Object call(){
        return requestBind();
    }
}

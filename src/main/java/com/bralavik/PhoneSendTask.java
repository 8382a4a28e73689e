/*
 * Posts the signed request for a verification code to the given phone. On success it puts the
 * response's data object into the result for the callback.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

class PhoneSendTask implements Callable {
    final PhoneSendClickListener clickListener;
    final String phone;

    PhoneSendTask(PhoneSendClickListener clickListener, String phone) {
        this.clickListener = clickListener;
        this.phone = phone;
    }

    public ReturnValue sendVerifyCode() {
        ContentValues params = new ContentValues();
        params.put("phone", phone);

        // Odd smsType values send send_way 1 and even ones send 2; for example, 3 gives 1 and 4
        // gives 2. A negative odd value gives -1 from %, so it also sends 2.
        if (clickListener.activity.smsType % 2 == 1) {
            params.put("send_way", 1);
        } else {
            params.put("send_way", 2);
        }

        JSONObject responseObject = SessionManager.postSigned(clickListener.activity.context,
                ApiUrls.SEND_VERIFY_CODE_URL, params);

        ReturnValue returnValue = SessionManager.checkResponse(responseObject);
        if (!returnValue.HasError) {
            returnValue.ReturnObject = responseObject.optJSONObject("data");
        }

        return returnValue;
    }

    @Override
    public Object call() {
        return sendVerifyCode();

    }

}

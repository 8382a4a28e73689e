/*
 * Background step that posts the screen's type and object id to the conversation-info endpoint as
 * a signed request. On success it stores the response's data object on the screen for
 * ConversationInfoCallback to bind.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class ConversationInfoTask implements Callable {
    final Activity_ManagerInfo managerInfo;

    ConversationInfoTask(Activity_ManagerInfo info) {
        managerInfo = info;
    }

    public ReturnValue fetchConversationInfo() {
        ContentValues params = new ContentValues();
        params.put("type", managerInfo.type);
        // Concatenating with an empty string sends objectId as text whatever its declared type.
        params.put("objectid", "" + managerInfo.objectId);
        JSONObject json = SessionManager.postSigned(managerInfo.context,
                ApiUrls.USER_IM_CONVERSATION_INFO_URL, params);
        ReturnValue value = SessionManager.checkResponse(json);
        // On error managerInfo.managerInfo keeps whatever value it had before.
        if (!value.HasError) {
            managerInfo.managerInfo = json.optJSONObject("data");
        }
        return value;
    }

    @Override
    public Object call() {
        return this.fetchConversationInfo();
    }
}

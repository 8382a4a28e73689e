/*
 * Requests the conversation list with a signed post that carries no parameters, and on success
 * places the response's data array in ReturnObject for ConversationListCallback.
 */
package com.bralavik;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class ConversationListTask implements Callable {
	final Activity_ConversationList activity;

	ConversationListTask(Activity_ConversationList activity) {
		this.activity = activity;
	}

	@Override
	public Object call() {
		return requestConversationList();
	}

	public ReturnValue requestConversationList() {
		JSONObject reponse = SessionManager.postSigned(activity.context, ApiUrls.USER_IM_CONVERSATION_LIST_URL,null);
		ReturnValue r = SessionManager.checkResponse(reponse);
		if (!r.HasError) {
			// optJSONArray gives null when data is missing or is not an array.
			r.ReturnObject = reponse.optJSONArray("data");
		}
		return r;
	}
}

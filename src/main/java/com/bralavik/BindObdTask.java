/*
 * Background task that posts the code held by an ObdBindRunnable to the OBD bind endpoint as the
 * "result" field, then converts the signed response into a ReturnValue with
 * SessionManager.checkResponse.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class BindObdTask implements Callable {
    final ObdBindRunnable binding;

    BindObdTask(ObdBindRunnable binding) {
        this.binding = binding;
    }

    public ReturnValue requestBind() {
        ContentValues post = new ContentValues();
        post.put("result", this.binding.code);
        // The response is returned directly, so the request blocks, and call() has to run off the
        // UI thread.
        JSONObject response = SessionManager.postSigned(this.binding.page.activity, ApiUrls.OBD_BIND_URL, post);
        return SessionManager.checkResponse(response);
    }

    @Override
    public Object call() {
        return requestBind();
    }
}

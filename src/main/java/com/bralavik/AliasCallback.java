/*
 * Receives the outcome of the push-alias registration and only logs a success; an error result
 * produces no message and no retry.
 */
package com.bralavik;

import android.util.Log;

import koc.common.asynctask.Callback;
import koc.common.utils.ReturnValue;

class AliasCallback implements Callback {
    final Activity_Main activity;

    AliasCallback(Activity_Main activity) {
        this.activity = activity;
    }

    public void handleResult(ReturnValue result) {
        if (!result.HasError) {
            Log.d("sign", "alias was set successfully.");
        }
    }

    @Override
    public void onCallback(Object data) {
        // Expects the async helper to deliver a ReturnValue; any other type would throw a
        // ClassCastException here.
        handleResult((ReturnValue) data);
    }
}

/*
 * Background task that registers the device identity as an alias on the activity's push agent and
 * returns a ReturnValue whose HasError is the negation of the agent's boolean result.
 */
package com.bralavik;

import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

class AliasRegisterTask implements Callable {
    final Activity_Main activity;

    AliasRegisterTask(Activity_Main activity) {
        this.activity = activity;
    }

    public ReturnValue registerAlias() {
        ReturnValue result = new ReturnValue();
        try {
            result.HasError = !this.activity.pushAgent.addAlias(SessionManager.deviceIdentity, "COM.BRALAVIK");
        } catch (Exception e) {
            result.HasError = true;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Object call() {
        return registerAlias();
    }
}

/*
 * Handles the result of an OBD binding request. On error it shows the server message and closes
 * the page; on success it stores the OBD code and opens the OBD screen.
 */
package com.bralavik;

import com.bralavik.utils.CarInfo;
import com.bralavik.utils.IntentHelper;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class BindCallback implements Callback {
    final ObdBindRunnable bindContext;

    BindCallback(ObdBindRunnable bindContext) {
        this.bindContext = bindContext;
    }

    public void onBindResult(ReturnValue result) {
        if (result.HasError) {
            CommonUtils.showToask(bindContext.page.activity, result.Message);
            bindContext.page.finish();
        }
        else {
            CommonUtils.showToask(bindContext.page.activity, "绑定成功");
            // Only the part before the first '#' is stored, so "A1#B2" is saved as "A1". A code
            // with no '#' is stored whole.
            CarInfo.setObdCode(bindContext.code.split("#")[0]);
            IntentHelper.openOBD(bindContext.page.activity);
        }
    }

    @Override
    public void onCallback(Object result) {
        onBindResult((ReturnValue)result);
    }

}

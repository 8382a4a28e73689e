/*
 * Dispatches clicks on the home fragment's shortcut views by view id, each case opening its screen
 * through the matching IntentHelper method.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class HomeClickListener implements View.OnClickListener {

    final Fragment_Main_Home fragment;

    HomeClickListener(Fragment_Main_Home fragment){
        this.fragment = fragment;
    }

    public void onClick(final View v) {
        switch (v.getId()){
            case R.id.linScanQRCode:                  //扫描二维码
                IntentHelper.openCapture(this.fragment.activity);
                break;

            case R.id.linFunctionModule_RedEnvelope:    //领取红包
                IntentHelper.openRedEnvelopeNoGet(this.fragment.activity);
                break;

            case R.id.relFunctionModule_Maintenance:    //保养
                IntentHelper.openMaintenanceAddDefault(this.fragment.activity);
                break;

            // Any other view id is ignored, so a new shortcut needs its own case here.
            default:
                break;
        }
    }
}

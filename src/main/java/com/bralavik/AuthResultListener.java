/*
 * Receives the location-service authorization callback for the init screen and does nothing with
 * the status or the message.
 */
package com.bralavik;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

class AuthResultListener implements LBSAuthManagerListener {
    final Activity_Init activity;

    AuthResultListener(Activity_Init activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResult(int status, String msg) {

    }
}

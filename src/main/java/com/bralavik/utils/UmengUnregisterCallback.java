/*
 * Reacts to Umeng push unregistration by broadcasting callback_receiver_action from the
 * application, the same action the registration callback sends, without the registration id.
 */
package com.bralavik.utils;

import android.content.Intent;

import com.umeng.message.IUmengUnregisterCallback;

/**
 * UmengUnregisterCallback
 * @description 注销UM回调
 * */
class UmengUnregisterCallback implements IUmengUnregisterCallback{

    final ApplicationBase application;

    UmengUnregisterCallback(ApplicationBase application) {

        this.application = application;
    }

    /**注销回调*/
    @Override
    public void onUnregistered(String registrationId) {

        Intent intent = new Intent("callback_receiver_action");
        application.sendBroadcast(intent);
    }
}

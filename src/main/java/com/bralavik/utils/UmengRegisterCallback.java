/*
 * Reacts to Umeng push registration by broadcasting a callback_receiver_action intent from the
 * application, without passing on the registration id.
 */
package com.bralavik.utils;

import android.content.Intent;

import com.umeng.message.IUmengRegisterCallback;

/**
 * UmengRegisterCallback
 * @description 注册UM回调
 * */
class UmengRegisterCallback implements IUmengRegisterCallback {

    final ApplicationBase application;

    UmengRegisterCallback(ApplicationBase application) {

        this.application = application;
    }

    /**接口回调*/
    @Override
    public void onRegistered(String registrationId) {

        // Uses the same action as UmengUnregisterCallback, so a receiver cannot tell registration
        // from unregistration by the action alone.
        Intent intent = new Intent("callback_receiver_action");
        application.sendBroadcast(intent);
    }
}

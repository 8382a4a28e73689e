/*
 * Completion callback for an instant-messaging client operation on the main screen; it ignores
 * both the client and any error passed to it.
 */
package com.bralavik;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

class ImCloseCallback extends AVIMClientCallback {
    final Activity_Main activity;

    ImCloseCallback(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVIMClient client, AVIMException e) {

    }
}
